/*
 * Lets the user type a search term, tap the search icon and see the matching images from a remote
 * service in a grid, then opens DetailsActivity for a tapped cell. The icon's click handler clears
 * the five lists, copies the text into searchText and starts a datload task. That task fills the
 * lists from the JSON reply on a worker thread, and its onPostExecute hands imageItems to a new
 * GridViewAdapter. The grid's item click reads one position from s_img, p_id, charcter_length and
 * charcter_length2, so those lists must stay in step with imageItems; each search also loads an
 * interstitial ad and shows it once loaded.
 */
package com.solmerio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    private GridView gridView;
    private GridViewAdapter gridAdapter;
    private EditText editText;
    private String searchText;
    private TextView tt;
    /**
     * Parallel lists: entry i of each belongs to the same result, in the order the JSON array
     * listed them, and the grid click relies on that by indexing all four with one position.
     */
    ArrayList<String> p_id = new ArrayList<String>();
    ArrayList<String> s_img = new ArrayList<String>();
    ArrayList<String> charcter_length = new ArrayList<String>();
    ArrayList<String> charcter_length2 = new ArrayList<String>();

    private ProgressDialog progressDialog;

    /**
     * Grid contents: one ImageItem per result, holding the same image URL as s_img with an empty
     * second value.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    private InterstitialAd mInterstitialAd;
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.findgridlayout, container, false);
        editText = view.findViewById(R.id.find);

        editText.focusSearch(View.FOCUS_DOWN);
        ImageView imageView = view.findViewById(R.id.ser);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field only shows a toast; it starts neither the ad nor the search.
                if(editText.getText().length() > 0){
                    // A new interstitial is built on every search, and its listener shows it
                    // through displayInterstitial as soon as it has loaded.
                    mInterstitialAd =  new InterstitialAd(getActivity());
                    mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
                    // Create ad request.
                    final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                            .build();
                    mInterstitialAd.loadAd(adRequest);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            displayInterstitial();
                        }
                    });
                    // Clearing all five lists before the new task runs keeps an earlier search's
                    // results out of the grid and keeps the indexes of the lists aligned.
                    imageItems.clear();
                    s_img.clear();
                    p_id.clear();
                    charcter_length.clear();
                    charcter_length2.clear();
                    // The background task reads searchText, so it has to be set before execute is
                    // called.
                    searchText = editText.getText().toString();
                    new datload().execute();
                }else{
                    Toast.makeText(getActivity()," Please Enter the text ",Toast.LENGTH_LONG).show();
                }

            }
               });
        gridView = view.findViewById(R.id.gridViewf) ;
        // Set an item click listener to open up the detail activity for that grid item.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent details = new Intent(getActivity(),DetailsActivity.class);
                // The position works as an index into these lists because they were filled in the
                // same order as imageItems.
                details.putExtra("sample_photo", s_img.get(position));
                details.putExtra("p_id", p_id.get(position));
                details.putExtra("charcter_length",charcter_length.get(position));
                details.putExtra("charcter_length2",charcter_length2.get(position));

                startActivity(details);
            }
        });

        return view;
    }

    /**
     * Called from onAdLoaded; the isLoaded check means nothing appears if the ad is not ready.
     */
    private void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Runs one search: onPreExecute shows a blocking progress dialog, doInBackground fetches and
     * parses the reply, and onPostExecute rebuilds the grid on the main thread.
     */
    private class datload extends AsyncTask<Void,Void,Void>
    {
        // Set when the response could not be read; onPostExecute then says so.
        private boolean failed;

        @Override
        protected Void doInBackground(Void... voids) {

            Google cs= new Google();
            // key and value are paired lists: the single parameter "id" carries the search text.
            ArrayList<String> key= new ArrayList<String>();
            ArrayList<String> value= new ArrayList<String>();
            key.add("id");
            value.add ("" +searchText);
            String res =cs.CallServices(getActivity(),"http://www.photoapp.example/Android/jsn.php","serch",key,value);
            try {
                // For example, a reply whose "Data" array holds one object with sample_photo
                // "a.jpg" and p_id "7" gives one grid cell, whose URL is the uploads base followed
                // by a.jpg, with "7" at index 0 of p_id.
                JSONObject jb = new JSONObject(res);
                // optJSONArray yields null when "Data" is missing or not an array, and ja.length()
                // then throws into the catch below.
                JSONArray ja =  jb.optJSONArray("Data");
                int jsonlength= ja.length();
                if(jsonlength>0){
                    for(int i=0;i<jsonlength;i++){
                        JSONObject jj=(JSONObject)ja.get(i);
                        String imgb = jj.getString("sample_photo");
                        s_img.add("http://www.photoapp.example/uploads/" + imgb);
                        p_id.add(jj.getString("p_id"));
                        charcter_length.add(jj.getString("charcter_length"));
                        charcter_length2.add(jj.getString("charcter_length2"));
                        imageItems.add(new ImageItem("http://www.photoapp.example/uploads/" + imgb, ""));
                    }
                }
            } catch (Exception e) {
                // A failure partway through the loop leaves the rows already added in every list,
                // so they are still shown.
                failed = true;
            }
            return null;
        }

        @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // The dialog was created in onPreExecute, which always runs before this method.
                progressDialog.dismiss();
                editText.clearFocus();

                // A fresh adapter is made for each search; an empty imageItems, after no matches
                // or a failed reply, shows an empty grid.
                gridAdapter = new GridViewAdapter(getActivity(), R.layout.gridlayoutitem, imageItems);
                gridView.setAdapter(gridAdapter);
                if (failed) {
                    Toast.makeText(getActivity(), R.string.load_failed, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Loading Please Wait for moment.....");
                progressDialog.setIndeterminate(true);
                // Not cancelable, so the user waits until onPostExecute dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
}
