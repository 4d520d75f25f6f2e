/*
 * Binds the caller's News list to list_row views for a ListView. Each row takes its texts and
 * picture from the News at its position, and Picasso loads the picture in the background.
 */
package com.edu.samajkihalchal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One list_row per News: its picture, heading, shortened description and date-time.
 */
public class CustomListViewAdapter extends ArrayAdapter<News> {

    public CustomListViewAdapter(Context context, ArrayList<News> newses) {
        super(context, R.layout.list_row, newses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused when the list offers one; inflating with attach false leaves
        // adding the row to the ListView itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_row, parent, false);
        }
        News news = getItem(position);
        ((TextView) row.findViewById(R.id.heading)).setText(news.getHeading());
        ((TextView) row.findViewById(R.id.description)).setText(news.getDescription());
        ((TextView) row.findViewById(R.id.datetime)).setText(news.getDatetime());
        // Every field is set on each call because a recycled row still holds the previous item's
        // values.
        Picasso.with(getContext()).load(news.getImageUrl()).into((ImageView) row.findViewById(R.id.image));
        return row;
    }
}
