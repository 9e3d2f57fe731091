/*
 * Adapts a list of ImageItem to grid cells, one ImageView per item. Each cell's image is fetched
 * by Picasso from the URL in getImage. Recycled cells are reused, and the ImageView is inflated
 * from layoutResourceId, which must contain R.id.image.
 */
package com.solmerio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Fills each cell (layoutResourceId) with the image of its ImageItem, loaded from the item's URL.
 */
public class GridViewAdapter extends ArrayAdapter<ImageItem> {

    /**
     * Kept because getView inflates cells itself rather than leaving it to ArrayAdapter.
     */
    private int layoutResourceId;

    public GridViewAdapter(Context context, int layoutResourceId, ArrayList<ImageItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A scrolled-off cell comes back as convertView. It is reused, and only the first use of a
        // cell inflates the layout.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        ImageView image = row.findViewById(R.id.image);
        // Picasso cancels any earlier load aimed at the same ImageView, so a recycled cell does
        // not end up showing its previous item's photo.
        Picasso.with(getContext()).load(getItem(position).getImage()).into(image);
        return row;
    }
}
