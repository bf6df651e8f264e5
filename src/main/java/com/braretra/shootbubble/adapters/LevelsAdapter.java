package com.braretra.shootbubble.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretra.shootbubble.R;
import com.braretra.shootbubble.objects.Highscore;

import java.util.List;

/**
 * Adapter for the level list; each row shows one Highscore, and a score of -1 marks a locked
 * level.
 */
public class LevelsAdapter extends ArrayAdapter<Highscore> {

    private LayoutInflater inflater;
    private List<Highscore> highscores;

    /**
     * The list is kept by reference, so rows always read the caller's current list.
     */
    public LevelsAdapter(Context context, int resource, List<Highscore> levels) {
        super(context, resource, levels);

        inflater = LayoutInflater.from(context);

        highscores = levels;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        final ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.level_line, null);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.levelText = (TextView) convertView.findViewById(R.id.t_level);
            holder.timeText = (TextView) convertView.findViewById(R.id.t_time);
            holder.ballsText = (TextView) convertView.findViewById(R.id.t_balls);
            holder.scoreText = (TextView) convertView.findViewById(R.id.t_score);
            holder.lockedIcon = (ImageView) convertView.findViewById(R.id.i_locked);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // A locked level shows only the lock icon; a recycled row's texts are cleared.
        if (highscores.get(position).getScore() == -1) { // level is locked
            holder.lockedIcon.setVisibility(View.VISIBLE);
            holder.levelText.setText("");
            holder.timeText.setText("");
            holder.ballsText.setText("");
            holder.scoreText.setText("");
        } else {
            // INVISIBLE keeps the icon's space in the row, so the columns stay aligned.
            holder.lockedIcon.setVisibility(View.INVISIBLE);
            // "%03d" pads to three digits, e.g. level 7 shows "007"; values of 1000 or more print
            // in full.
            holder.levelText.setText(String.format("%03d", highscores.get(position).getLevel()));
            holder.timeText.setText(getFormattedTime(highscores.get(position).getTime()));
            holder.ballsText.setText(String.format("%03d", highscores.get(position).getBalls()));
            holder.scoreText.setText(String.format("%03d", highscores.get(position).getScore()));
        }

        return convertView;
    }

    /**
     * Splits a count of seconds into minutes and seconds, e.g. 125 shows "2:05"; minutes are not
     * capped at 59.
     */
    private static final String getFormattedTime(int time) {
        int inSeconds = time % 60;
        int inMinutes = (time / 60);

        String formattedTime = String.format("%d:%02d", inMinutes, inSeconds);

        return formattedTime;
    }

    /**
     * Child views of one row, stored as the row's tag so recycled rows skip findViewById().
     */
    static class ViewHolder {
        TextView levelText;
        TextView timeText;
        TextView ballsText;
        TextView scoreText;
        ImageView lockedIcon;
    }
}
