/*
 * Holds a titled meta block: its content, its linked URLs, and the texts of those links, kept as
 * two separate lists with nothing tying their lengths together. The getters hand out the live
 * lists and the constructor stores the lists it is given, so add calls and changes made by callers
 * all affect the same list objects.
 */
package com.pridedex.source1.lib.model.stream.details;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * A titled block of meta information with its content and the URLs it links to,
 * together with the texts of those links.
 */
public class MetaInfoImpl {

    private String title = "";
    /**
     * Stays null after the no-argument constructor until setContent is called.
     */
    private DescriptionImpl content;
    private List<URL> urls = new ArrayList<>();
    private List<String> urlTexts;

    /**
     * The lists passed in are stored as they are, so a later addUrl or addUrlText also grows the
     * caller's list.
     */
    public MetaInfoImpl(@Nonnull String title,
                        @Nonnull DescriptionImpl content,
                        @Nonnull List<URL> urls,
                        @Nonnull List<String> urlTexts) {
        this.title = title;
        this.content = content;
        this.urls = urls;
        this.urlTexts = urlTexts;
    }

    public void addUrl(@Nonnull URL url) {
        this.urls.add(url);
    }

    public void addUrlText(@Nonnull String urlText) {
        this.urlTexts.add(urlText);
    }

    @Nonnull
    public DescriptionImpl getContent() {
        return content;
    }

    @Nonnull
    public String getTitle() {
        return title;
    }

    @Nonnull
    public List<String> getUrlTexts() {
        return urlTexts;
    }

    @Nonnull
    public List<URL> getUrls() {
        return urls;
    }

    public void setContent(@Nonnull DescriptionImpl content) {
        this.content = content;
    }

    public void setTitle(@Nonnull String title) {
        this.title = title;
    }

    public void setUrlTexts(@Nonnull List<String> urlTexts) {
        this.urlTexts = urlTexts;
    }

    public void setUrls(@Nonnull List<URL> urls) {
        this.urls = urls;
    }


    /**
     * Keeps the "" title and the empty urls list from the field initializers and creates an empty
     * urlTexts list. content is left null until setContent runs.
     */
    public MetaInfoImpl() {
        this.urlTexts = new ArrayList<>();
    }
}
