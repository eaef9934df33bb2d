// Stand-in for ExoMedia's MetadataListener (ExoMedia is not served; relocated package): told of metadata in the stream.
package music.devbrackets.android.exomedia.core.listener;

import androidx.media3.common.Metadata;

public interface MetadataListener {
    void onMetadata(Metadata metadata);
}
