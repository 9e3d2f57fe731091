/*
 * Shows a grid of images from the remote service's "tab2" request and opens DetailsActivity for a
 * tapped cell. onCreate starts a datload task, which fills the Datafetch lists s_img1, p_id1,
 * charcter_length1 and charcter_length21 together with imageItems, and onPostExecute sets the
 * grid's adapter. When s_img1 already holds rows, the grid is built from them and no request is
 * sent. No progress dialog is shown while loading.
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

public class Tab2 extends Fragment {

    private GridView gridView;
    private GridViewAdapter gridAdapter;
    private ProgressDialog progressDialog;

    /**
     * Rebuilt by the task from the Datafetch lists ending in 1 or from the reply, in the same
     * order as those lists.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    Datafetch dataFetcher = new Datafetch();
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPostExecute uses gridView, so onCreateView must have run before the task finishes.
        new datload().execute();

    }



        @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.gridlayout, container, false);

        gridView = view.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent details = new Intent(getActivity(),DetailsActivity.class);
                // The position indexes the Datafetch lists ending in 1, which line up with
                // imageItems.
                details.putExtra("sample_photo", dataFetcher.s_img1.get(position));
                details.putExtra("p_id", dataFetcher.p_id1.get(position));
                details.putExtra("charcter_length",dataFetcher.charcter_length1.get(position));
                details.putExtra("charcter_length2",dataFetcher.charcter_length21.get(position));

                startActivity(details);
            }
        });

        return view;
    }
    private class datload extends AsyncTask<Void,Void,Void>
    {
        // Set when the response could not be read; onPostExecute then says so.
        private boolean failed;
        @Override
        protected Void doInBackground(Void... voids) {
            // A non-empty s_img1 is reused as is; only an empty one leads to the request below.
            if(dataFetcher.s_img1.size()>0){
                for(int i=0; i < dataFetcher.s_img1.size(); i++)
                    imageItems.add(new ImageItem(dataFetcher.s_img1.get(i),""));
            }else{
            Google cs= new Google();
            ArrayList<String> key= new ArrayList<String>();
            ArrayList<String> value= new ArrayList<String>();
            key.add("id");
            value.add("");
            // The id value is sent empty; the "tab2" argument tells this request apart.
            String res =cs.CallServices(getActivity(),"http://www.photoapp.example/Android/jsn.php","tab2",key,value);
                try {
                    JSONObject jb = new JSONObject(res);
                    JSONArray ja =  jb.optJSONArray("Data");
                    int jsonlength= ja.length();
                    if(jsonlength>0){
                        for(int i=0;i<jsonlength;i++){
                            JSONObject jj=(JSONObject)ja.get(i);
                            String imgb = jj.getString("sample_photo");
                            // All four lists grow by one per row before imageItems does, and
                            // get(i) finds the new URL because s_img1 started empty in this
                            // branch.
                            dataFetcher.s_img1.add("http://www.photoapp.example/uploads/"+imgb);
                            dataFetcher.p_id1.add(jj.getString("p_id"));
                            dataFetcher.charcter_length1.add(jj.getString("charcter_length"));
                            dataFetcher.charcter_length21.add(jj.getString("charcter_length2"));
                            imageItems.add(new ImageItem(dataFetcher.s_img1.get(i), ""));
                        }
                    }
                } catch (Exception e) {
                    // On failure, rows added before the error stay in the lists and are shown.
                    failed = true;
                }}
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty imageItems gives an empty grid.
            gridAdapter = new GridViewAdapter(getActivity(), R.layout.gridlayoutitem, imageItems);
            gridView.setAdapter(gridAdapter);
            if (failed) {
                Toast.makeText(getActivity(), R.string.load_failed, Toast.LENGTH_LONG).show();
            }
        }
        /**
         * No dialog is shown here, so the grid stays blank until onPostExecute sets the adapter.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }
}
