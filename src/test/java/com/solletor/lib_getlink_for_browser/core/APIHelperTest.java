package com.solletor.lib_getlink_for_browser.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;


import com.solletor.lib_getlink_for_browser.extractor.BaseExtractor;
import com.solletor.lib_getlink_for_browser.extractor.murrtube.Murrtube;
import com.solletor.lib_getlink_for_browser.extractor.panopto.Panopto;
import com.solletor.lib_getlink_for_browser.model.WebpageNotSupportException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APIHelperTest {

    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /** "resolution link size" of each format, in the order the JSON lists them. */
    private static String formats(JSONObject video) throws Exception {
        JSONArray links = video.getJSONArray("video_links");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < links.length(); i++) {
            JSONObject f = links.getJSONObject(i);
            out.append(f.getString("video_resolution")).append(' ').append(f.getString("video_link"))
                    .append(' ').append(f.getLong("video_size")).append('\n');
        }
        return out.toString();
    }

    @Test
    public void dailymotionPageGivesTheVariantsOfItsHlsPlaylist() throws Exception {
        try (LocalSites sites = new LocalSites("www.dailymotion.com")) {
            sites.pages.put("www.dailymotion.com/player/metadata/video/x8k2p4", json(
                    "{'title':'Harbour at dawn','duration':60,'thumbnails':{'720':'https://s1.dmcdn.net/v/720.jpg',"
                            + "'240':'https://s1.dmcdn.net/v/240.jpg'},"
                            + "'qualities':{'auto':[{'url':'https://www.dailymotion.com/cdn/x8k2p4.m3u8'}]}}"));
            sites.pages.put("www.dailymotion.com/cdn/x8k2p4.m3u8", "#EXTM3U\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2400000,RESOLUTION=1280x720,NAME=\"720\"\n"
                    + "https://vod.dailymotion.example/720.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,NAME=\"360\"\n"
                    + "https://vod.dailymotion.example/360.m3u8\n");

            JSONObject video = new JSONObject(
                    APIHelper.INSTANCE.getVideoJson("https://www.dailymotion.com/video/x8k2p4"));

            assertEquals("dailymotion", video.getString("video_source"));
            assertEquals("Harbour at dawn", video.getString("video_title"));
            assertEquals("https://s1.dmcdn.net/v/720.jpg", video.getString("thumbnail_url"));
            // 60 s at 800 and 2400 kbit/s
            assertEquals("360p https://vod.dailymotion.example/360.m3u8 6144000\n"
                    + "720p https://vod.dailymotion.example/720.m3u8 18432000\n", formats(video));
            assertEquals(44, video.getJSONArray("support_pages").length());
        }
    }

    @Test
    public void vimeoPageGivesTheVariantsOfItsMasterPlaylistSmallestFirst() throws Exception {
        try (LocalSites sites = new LocalSites("player.vimeo.com", "cdn.vimeo.example")) {
            sites.pages.put("player.vimeo.com/video/56015672", "<script>window.playerConfig = " + json(
                    "{'video':{'title':'Harbour at dawn','duration':60,'thumbs':{'base':'https://i.vimeo.example/5601.jpg'}},"
                            + "'request':{'files':{'hls':{'cdns':{'fastly':{'url':'https://cdn.vimeo.example/master.m3u8'}}}}}}")
                    + "\n</script>");
            sites.pages.put("cdn.vimeo.example/master.m3u8", "#EXTM3U\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2400000,RESOLUTION=1280x720\n"
                    + "https://cdn.vimeo.example/720.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n"
                    + "https://cdn.vimeo.example/360.m3u8\n");

            JSONObject video = new JSONObject(APIHelper.INSTANCE.getVideoJson("https://vimeo.com/56015672"));

            assertEquals("Harbour at dawn", video.getString("video_title"));
            assertEquals("640x360 https://cdn.vimeo.example/360.m3u8 0\n"
                    + "1280x720 https://cdn.vimeo.example/720.m3u8 0\n", formats(video));
        }
    }

    @Test
    public void peertubePageGivesTheFilesOfItsApi() throws Exception {
        try (LocalSites sites = new LocalSites("tube.example.org")) {
            sites.pages.put("tube.example.org/api/v1/videos/9c9de5e8-0a1b-484a-b099-e80766180a6d/",
                    json("{'name':'Garden tour','previewPath':'/lazy-static/previews/9c9d.jpg','files':["
                            + "{'fileUrl':'https://tube.example.org/static/9c9d-1080.mp4','size':52000000,"
                            + "'resolution':{'id':1080}},"
                            + "{'fileUrl':'https://tube.example.org/static/9c9d-480.mp4','size':13000000,"
                            + "'resolution':{'id':480}}]}"));

            JSONObject video = new JSONObject(APIHelper.INSTANCE.getVideoJson(
                    "https://tube.example.org/w/9c9de5e8-0a1b-484a-b099-e80766180a6d"));

            assertEquals("Garden tour", video.getString("video_title"));
            assertEquals("https://tube.example.org/lazy-static/previews/9c9d.jpg",
                    video.getString("thumbnail_url"));
            assertEquals("480p https://tube.example.org/static/9c9d-480.mp4 13000000\n"
                    + "1080p https://tube.example.org/static/9c9d-1080.mp4 52000000\n", formats(video));
        }
    }

    @Test
    public void xvideosPageGivesTheLowAndHighLinksOfItsPlayer() throws Exception {
        try (LocalSites sites = new LocalSites("www.xvideos.com")) {
            sites.pages.put("www.xvideos.com/video.kd81jf2/harbour_at_dawn",
                    "<html><head><title>Harbour at dawn - XVIDEOS.COM</title></head><body><script>\n"
                    + "html5player.setVideoTitle('Harbour &amp; dawn');\n"
                    + "html5player.setVideoUrlHigh('https://cdn.xvideos.example/kd81jf2/high.mp4');\n"
                    + "html5player.setVideoUrlLow('https://cdn.xvideos.example/kd81jf2/low.mp4');\n"
                    + "html5player.setVideoHLS('https://cdn.xvideos.example/kd81jf2/hls.m3u8');\n"
                    + "html5player.setThumbUrl('https://img.xvideos.example/kd81jf2.jpg');\n"
                    + "</script></body></html>");

            JSONObject video = new JSONObject(APIHelper.INSTANCE.getVideoJson(
                    "https://www.xvideos.com/video.kd81jf2/harbour_at_dawn"));

            assertEquals("Harbour & dawn", video.getString("video_title"));
            assertEquals("https://img.xvideos.example/kd81jf2.jpg", video.getString("thumbnail_url"));
            assertEquals("360p https://cdn.xvideos.example/kd81jf2/low.mp4 0\n"
                    + "720p https://cdn.xvideos.example/kd81jf2/high.mp4 0\n", formats(video));
        }
    }

    @Test
    public void pornhubVariantsAreFoundBesideTheirMasterPlaylist() throws Exception {
        try (LocalSites sites = new LocalSites("www.pornhub.com", "hls.pornhub.example")) {
            sites.pages.put("www.pornhub.com/view_video.php", "<script>var flashvars_41 = " + json(
                    "{'video_title':'Harbour at dawn','image_url':'https://i.pornhub.example/1.jpg','video_duration':'60',"
                            + "'mediaDefinitions':[{'format':'hls','quality':[360],"
                            + "'videoUrl':'https://hls.pornhub.example/videos/ph5a1b2c3d/master.m3u8'}]}") + ";</script>");
            sites.pages.put("hls.pornhub.example/videos/ph5a1b2c3d/master.m3u8", "#EXTM3U\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n"
                    + "360p.m3u8\n");

            JSONObject video = new JSONObject(APIHelper.INSTANCE.getVideoJson(
                    "https://www.pornhub.com/view_video.php?viewkey=ph5a1b2c3d"));

            assertEquals("360p https://hls.pornhub.example/videos/ph5a1b2c3d/360p.m3u8 6144000\n", formats(video));
        }
    }

    @Test
    public void linkedinPostGivesTheSourceOfItsPlayer() throws Exception {
        try (LocalSites sites = new LocalSites("www.linkedin.com")) {
            sites.pages.put("www.linkedin.com/posts/someone_harbour-activity-7012345678901234567-abcd",
                    "<video class=\"share-native-video__node video-js\"><source src=\"https://dms.linkedin.example/7012/720.mp4\""
                    + " type=\"video/mp4\" /> </video>");

            JSONObject video = new JSONObject(APIHelper.INSTANCE.getVideoJson(
                    "https://www.linkedin.com/posts/someone_harbour-activity-7012345678901234567-abcd"));

            assertEquals("https://dms.linkedin.example/7012/720.mp4",
                    video.getJSONArray("video_links").getJSONObject(0).getString("video_link"));
        }
    }

    /** The extractor that getVideoJson would run for url: the first in the list that finds an id. */
    private static String picked(String url) {
        for (BaseExtractor extractor : APIHelper.INSTANCE.getExtractors()) {
            if (extractor.matchId(url) != null) return extractor.getClass().getSimpleName();
        }
        return null;
    }

    @Test
    public void eachSiteUrlPicksItsExtractorAndAnUnknownUrlNone() {
        String[][] sites = {
                {"https://www.dailymotion.com/video/x8k2p4", "Dailymotion"},
                {"https://www.eporner.com/video-AbC12dE/garden/", "Eporner"},
                {"https://www.erome.com/a/Zx81Kq", "Erome"},
                {"https://euscreen.eu/item.html?id=EUS_0123ABCD", "Euscreen"},
                {"https://www.fandom.com/video/Ab12/trailer", "Fandom"},
                {"https://www.flickr.com/photos/someone/51234567890", "Flickr"},
                {"https://ijavhd.com/video/ab12", "Ijavhd"},
                {"https://www.imdb.com/video/vi2524815897", "Imdb"},
                {"https://www.linkedin.com/posts/someone_topic-activity-7012345678901234567-abcd", "Linkedin"},
                {"https://lovehomeporn.com/video/48483/garden", "LoveHomePorn"},
                {"https://media.ccc.de/v/36c3-10652-talk", "MediaCCC"},
                {"https://murrtube.net/videos/garden-ca885d8c-a4a2-4a6c-9bd7-6b7a5d5d4a31", "Murrtube"},
                {"https://9gag.com/gag/aXYZ123", "Ninegag"},
                {"https://noodlemagazine.com/watch/-123456_789", "NoodleMagazine"},
                {"https://demo.hosted.panopto.com/Panopto/Pages/Viewer.aspx?id=a1b2c3d4-0000-4e5f", "Panopto"},
                {"https://tube.example.org/w/9c9de5e8-0a1b-484a-b099-e80766180a6d", "Peertube"},
                {"https://www.periscope.tv/someone/1eaKbRMEoMZxX", "Periscope"},
                {"https://www.pinterest.com/pin/664281013778109217/", "Pinterest"},
                {"https://www.pornhub.com/view_video.php?viewkey=ph5a1b2c3d", "Pornhub"},
                {"https://www.thumbzilla.com/video/ph5a1b2c3d/garden", "Pornhub"},
                {"https://www.redtube.com/41698751", "Redtube"},
                {"https://rule34video.com/videos/3065157/garden/", "Rule34Video"},
                {"https://rumble.com/embed/v5pv5f", "Rumble"},
                {"https://rumble.com/v66abc-garden-tour.html", "RumbleWeb"},
                {"https://sexu.com/961791", "Sexu"},
                {"https://spankbang.com/56b3d/video/garden", "Spankbang"},
                {"https://spankbang.com/ab1c-56b3d/playlist/garden", "Spankbang"},
                {"https://streamable.com/dnd1", "Streamable"},
                {"https://www.ted.com/talks/some_one_garden_talk", "Ted"},
                {"https://www.twitch.tv/videos/6528877", "Twitch"},
                {"https://clips.twitch.tv/FaintLightGullWholeWheat", "TwitchClip"},
                {"https://x.com/someone/status/1630000000000000000", "TwitterVer2"},
                {"https://utreon.com/v/z_I7ikQbuDw", "Utreon"},
                {"https://www.veoh.com/watch/v56314296nk7Zdmz3", "Veoh"},
                {"https://www.viddler.com/v/43903784", "Viddler"},
                {"https://vimeo.com/56015672", "Vimeo"},
                {"https://xhamster.com/videos/garden-tour-xhAb12c", "XhamsterV2"},
                {"https://xhvictory.com/videos/garden-tour-123/", "Xhvictory"},
                {"https://www.xnxx.com/video-55awb78/garden", "Xnxx"},
                {"https://www.xvideos.com/video.kd81jf2/harbour_at_dawn", "Xvideos"},
                {"https://www.youporn.com/watch/505835/garden/", "Youporn"},
                {"https://www.tiktok.com/@someone/video/7123456789012345678", "Tiktok"},
                {"https://xxxvideos.blog/garden-tour/", "XxxVideosBlog"},
                {"https://ok.ru/video/1234567", "OkXXX"},
                {"https://www.facebook.com/watch?v=1234567890", "Facebook"},
                {"https://www.instagram.com/reel/CxYz12AbC/", "Instagram"},
        };
        for (String[] site : sites) assertEquals(site[0], site[1], picked(site[0]));
        // the id is the group that holds it, whatever groups come before it
        assertEquals("a1b2c3d4-0000-4e5f",
                new Panopto().matchId("https://x.panopto.com/Panopto/Pages/Viewer.aspx?id=a1b2c3d4-0000-4e5f"));
        assertEquals("ca885d8c-a4a2-4a6c-9bd7-6b7a5d5d4a31",
                new Murrtube().matchId("murrtube:ca885d8c-a4a2-4a6c-9bd7-6b7a5d5d4a31"));
        assertEquals(44, APIHelper.INSTANCE.getExtractors().size());

        assertEquals(null, picked("https://example.com/watch/123"));
        assertThrows(WebpageNotSupportException.class,
                () -> APIHelper.INSTANCE.getVideoJson("https://example.com/watch/123"));
    }
}
