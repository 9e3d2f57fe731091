/*
 * Shows a grid of images from the remote service's "tab1" request and opens DetailsActivity for a
 * tapped cell. onCreate starts a datload task before the view exists. The task fills the lists
 * held in a Datafetch instance along with the local imageItems, and onPostExecute sets the grid's
 * adapter. When the Datafetch lists already hold rows, the task builds the grid from them and
 * sends no request. The item click reads one position from the four Datafetch lists, which were
 * filled in the same order as imageItems.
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

public class Tab1 extends Fragment {

    private GridView gridView;
    private GridViewAdapter gridAdapter;
    private ProgressDialog progressDialog;
    /**
     * Rebuilt by the task, either from the rows already in dataFetcher or from the reply.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    Datafetch dataFetcher = new Datafetch();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPostExecute uses gridView, so onCreateView must have set it by the time the task
        // finishes.
        new datload().execute();
    }
    @Override
  public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.gridlayout, container, false);
        gridView = view.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent details = new Intent(getActivity(),DetailsActivity.class);
                // The position indexes the Datafetch lists directly because imageItems was built
                // from them in the same order.
                details.putExtra("sample_photo", dataFetcher.s_img.get(position));
                details.putExtra("p_id", dataFetcher.p_id.get(position));
                details.putExtra("charcter_length",dataFetcher.charcter_length.get(position));
                details.putExtra("charcter_length2",dataFetcher.charcter_length2.get(position));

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
              // Reuse already fetched data if present.
              for(int i=0; i < dataFetcher.s_img.size(); i++) {
                    imageItems.add(new ImageItem(dataFetcher.s_img.get(i), ""));
                    }
            // Only an empty s_img leads to a request; otherwise the rows copied above are all the
            // grid shows.
            if(dataFetcher.s_img.size()>0)
            {

            }
            else{
                Google cs= new Google();
                ArrayList<String> key= new ArrayList<String>();
                ArrayList<String> value= new ArrayList<String>();
                key.add("id");
                // The id value is sent empty; only the "tab1" argument to CallServices tells this
                // request apart.
                value.add ("");
                String res =cs.CallServices(getActivity(),"http://www.photoapp.example/Android/jsn.php","tab1",key,value);
                try {
                    JSONObject jb = new JSONObject(res);
                    JSONArray ja =  jb.optJSONArray("Data");
                    int jsonlength= ja.length();
                    if(jsonlength>0){
                        for(int i=0;i<jsonlength;i++){
                            JSONObject jj=(JSONObject)ja.get(i);
                            String imgb = jj.getString("sample_photo");
                            // Each row is appended to all four Datafetch lists before imageItems,
                            // and get(i) finds the new URL because s_img was empty when this
                            // branch began.
                            dataFetcher.s_img.add("http://www.photoapp.example/uploads/" + imgb);
                            dataFetcher.p_id.add(jj.getString("p_id"));
                            dataFetcher.charcter_length.add(jj.getString("charcter_length"));
                            dataFetcher.charcter_length2.add(jj.getString("charcter_length2"));
                            imageItems.add(new ImageItem(dataFetcher.s_img.get(i), ""));
                }
                    }
            } catch (Exception e) {
                // On failure, rows added before the error stay in both dataFetcher and imageItems.
                failed = true;
            }}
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
