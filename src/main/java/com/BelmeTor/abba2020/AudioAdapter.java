package com.BelmeTor.abba2020;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The playlist's rows: each shows the entry's title and its played fraction, plays it on a tap and
 * has a delete control. It is built on the player's own playlist, so it sees the player's changes.
 */
public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSongItemDeleteClicked(int position);
    }

    private final List<JcAudio> jcAudioList;
    // Played fraction by entry: the playlist names each file twice, so entries, not paths, are keys.
    private final Map<JcAudio, Float> progressMap = new HashMap<>();
    private OnItemClickListener listener;

    public AudioAdapter(List<JcAudio> jcAudioList) {
        this.jcAudioList = jcAudioList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        final AudioViewHolder holder = new AudioViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        view.findViewById(R.id.audioDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSongItemDeleteClicked(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        JcAudio audio = jcAudioList.get(position);
        Float fraction = progressMap.get(audio);
        holder.title.setText(audio.getTitle());
        holder.progress.setProgress(fraction == null ? 0 : Math.round(fraction * holder.progress.getMax()));
    }

    @Override
    public int getItemCount() {
        return jcAudioList.size();
    }

    public void updateProgress(JcAudio jcAudio, float fraction) {
        progressMap.put(jcAudio, fraction);
        int position = jcAudioList.indexOf(jcAudio);
        // A deleted entry can still be playing; it has no row to redraw.
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    static class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progress;

        AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.audioTitle);
            progress = itemView.findViewById(R.id.audioProgress);
        }
    }
}
