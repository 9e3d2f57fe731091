/*
 * Shows the images of one category in a grid and opens DetailsActivity for a tapped cell; the
 * category id comes from the fragment's arguments. onCreate reads the "id" argument and starts
 * datload at once. The task sends that id with the "mcat" request and fills four parallel lists
 * and imageItems from the JSON reply. onPostExecute then sets a new adapter on the grid that
 * onCreateView created. Results live only in this fragment's own lists, so each new instance
 * fetches again.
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
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class cat1 extends Fragment {

    private GridView gridView;
    private GridViewAdapter gridAdapter;
    private ProgressDialog progressDialog;
    /**
     * idc holds the category id from the "id" argument, which doInBackground sends.
     */
    private String idc,toolbartitle,cat;
    ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    /**
     * Parallel lists: index i of each refers to the same result, so the grid click can use one
     * position for all four.
     */
    ArrayList<String> p_id = new ArrayList<String>();
    ArrayList<String> s_img = new ArrayList<String>();
    ArrayList<String> charcter_length = new ArrayList<String>();
    ArrayList<String> charcter_length2 = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must return a Bundle here, so the fragment has to be created with its
        // arguments set.
        idc = getArguments().getString("id");
        new datload().execute();

    }



    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {


        View view = inflater.inflate(R.layout.gridlayout, container, false);
        // Reads the same argument again, so idc keeps the value it got in onCreate.
        idc = getArguments().getString("id");

        gridView = view.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent details = new Intent(getActivity(),DetailsActivity.class);
                // The position matches these lists because they were filled in the same order as
                // imageItems.
                details.putExtra("sample_photo", s_img.get(position));
                details.putExtra("p_id", p_id.get(position));
                details.putExtra("charcter_length",charcter_length.get(position));
                details.putExtra("charcter_length2",charcter_length2.get(position));

                startActivity(details);
            }
        });

        return view ;
    }
    private class datload extends AsyncTask<Void,Void,Void>
    {
        // Set when the response could not be read; onPostExecute then says so.
        private boolean failed;
        @Override
        protected Void doInBackground(Void... voids) {

            Google cs = new Google();
            ArrayList<String> key = new ArrayList<String>();
            ArrayList<String> value = new ArrayList<String>();
            key.add("id");
            // The category id is sent after a leading space, so id "12" goes out as " 12".
            value.add(" "+idc);
            String res = cs.CallServices(getActivity(), "http://www.photoapp.example/Android/jsn.php", "mcat", key, value);
            try {
                JSONObject jb = new JSONObject(res);
                JSONArray ja = jb.optJSONArray("Data");
                int jsonlength = ja.length();
                if (jsonlength > 0) {
                    // Each row appends to all four lists and to imageItems, keeping their indexes
                    // aligned.
                    for (int i = 0; i < jsonlength; i++) {
                        JSONObject jj = (JSONObject) ja.get(i);
                        String imgb = jj.getString("sample_photo");
                        s_img.add("http://www.photoapp.example/uploads/" + imgb);
                        p_id.add(jj.getString("p_id"));
                        charcter_length.add(jj.getString("charcter_length"));
                        charcter_length2.add(jj.getString("charcter_length2"));
                        imageItems.add(new ImageItem("http://www.photoapp.example/uploads/" + imgb, ""));
                    }
                }
            } catch (Exception e) {
                // On failure, rows added before the error stay in the lists and are shown.
                failed = true;

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Created in onPreExecute, which runs before this method.
            progressDialog.dismiss();

            // An empty imageItems, after an empty or failed reply, gives an empty grid.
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
