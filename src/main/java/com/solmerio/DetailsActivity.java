/*
 * Shows one photo full size with two text fields whose length limits come from the intent. The
 * extras sample_photo, charcter_length and charcter_length2 are the ones a tapped grid cell sends.
 * Picasso fetches the photo while onCreate goes on to set the filters.
 */
package com.solmerio;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * One photo (extra sample_photo) with two text fields, capped at the extras charcter_length and
 * charcter_length2.
 */
public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ImageView photo = findViewById(R.id.photo);
        // Picasso loads the image in the background and sets it on the view later, so the drawable
        // is empty right after onCreate.
        Picasso.with(this).load(getIntent().getStringExtra("sample_photo")).into(photo);
        setMaxLength(findViewById(R.id.editText1), getIntent().getStringExtra("charcter_length"));
        setMaxLength(findViewById(R.id.editText2), getIntent().getStringExtra("charcter_length2"));
    }

    private void setMaxLength(EditText editText, String length) {
        // Integer.parseInt throws on a missing or non-numeric extra, so the activity fails to
        // open. setFilters replaces any filters the layout set. With "10", typing 26 letters keeps
        // the first 10.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(length))});
    }
}
