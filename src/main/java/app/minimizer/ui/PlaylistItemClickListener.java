/*
 * Row tap handler that switches playback to one playlist entry. It records that entry's id as the
 * current video, loads its URL in the shared web view, announces the change with a broadcast and
 * closes the sliding layer.
 */
package app.minimizer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Activity;
import com.valnerel.vlasis.youtubeminimizerclassic.Minimize_Service;

public class PlaylistItemClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    public PlaylistItemClickListener(PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position comes from bind time; the rows are rebound whenever the lists change.
        Minimize_Service.currentVideoId = adapter.videoIds.get(position);
        Minimize_Activity.webView.loadUrl(adapter.urls.get(position));

        // Receivers registered for this action get the new id under videoID and playlist_status
        // set to refresh; the broadcast is sent through the adapter's context.
        Intent intent = new Intent("minimizer_playlists_broadcast");
        Bundle bundle = new Bundle();
        bundle.putString("videoID", Minimize_Service.currentVideoId);
        bundle.putString("playlist_status", "refresh");
        intent.putExtras(bundle);
        adapter.context.sendBroadcast(intent);

        Minimize_Activity.slidingLayer.closeLayer(true);
    }
}
