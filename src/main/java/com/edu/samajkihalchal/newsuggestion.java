/*
 * Lets a user suggest a news item by typing a heading and description, optionally picking up to
 * two gallery images, and submitting. Each image tap starts a picker whose request code (1 or 2)
 * decides whether the chosen file's path lands in path1 or path2, which the submit button reads
 * later. Submit checks that both texts are non-empty and that a network is up. It then runs a
 * background task that posts a multipart form to the server and turns the reply text into a toast,
 * closing the screen on success. The shared loadingDialog field holds the progress dialog shown
 * for the length of the upload.
 */
package com.edu.samajkihalchal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class newsuggestion extends AppCompatActivity {

    private ImageView IV;
    private ImageView IV1;
    private EditText edesc;
    private EditText eheading;
    private TextView tdatetime;
    private TextClock tc;
    private String heading;
    private String descri;
    /**
     * Set only by picker results and null until an image is picked; submit passes them on as they
     * are.
     */
    private String path2;
    private String path1;
    private final FilePath FP = new FilePath();
    /**
     * Kept in a field so the task's onPostExecute and onDestroy can both reach the dialog that
     * onPreExecute opens.
     */
    private Dialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_suggestion);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        AdRequest adRequest = new AdRequest.Builder().build();
        tdatetime=findViewById(R.id.tdatetime);
        tc=findViewById(R.id.textClock);
        // The date label is filled once, at creation, in day-month-year form; the TextClock beside
        // it shows the live time, and the two are joined on submit.
        String date=getDate();
        tdatetime.setText(date);
        IV=findViewById(R.id.imageView5);
        IV1=findViewById(R.id.imageView7);
        edesc=findViewById(R.id.edesc);
        eheading=findViewById(R.id.eheading);
        Button btn_submit=findViewById(R.id.bsubmit);
        IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number passed becomes the request code that onActivityResult uses to choose
                // which image slot and path to fill.
                SelectImage(1);
            }
        });
        IV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectImage(2);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                heading=eheading.getText().toString();
                descri=edesc.getText().toString();
                // The sent timestamp is the date label, a space, then whatever the clock shows at
                // the moment of the tap.
                String date=tdatetime.getText().toString() + " "+tc.getText().toString();
                // Both fields only need a length above zero, so whitespace-only text passes. When
                // offline nothing is sent here, because isInternetOn handles that case itself.
                if (heading.length()!=0 && descri.length()!=0) {
                    if (isInternetOn()){
                        // path1 and path2 may still be null here, which doInBackground treats as
                        // no image for that slot.
                        submit(heading,descri,date,path1,path2);
                    }

                }
                else {
                    Toast.makeText(newsuggestion.this,"Heading And Description Can't be Empty",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // A submission still running when the screen goes loses its dialog with the screen; the
        // dismiss in onPostExecute then does nothing.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    private void SelectImage(int status) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivityForResult(intent,status);
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent t){
        // Request code 1 belongs to the first image view and 2 to the second. A cancelled pick
        // leaves the earlier path and preview unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try
                {
                    String mimageUri;
                    Uri selectedImage = t.getData();
                    // The path is stored only after the preview load call returns without
                    // throwing; if either step throws, the old path stays and the error is only
                    // printed.
                    mimageUri = FP.getPath(this.getApplicationContext(), selectedImage);
                    Picasso.with(this).load(selectedImage).into(IV);
                    path1=mimageUri;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                try
                {
                    String mimageUri;
                    Uri selectedImage = t.getData();
                    // Same steps as the first slot, but filling IV1 and path2.
                    mimageUri = FP.getPath(this.getApplicationContext(), selectedImage);
                    Picasso.with(this).load(selectedImage).into(IV1);
                    path2=mimageUri;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the upload in a local AsyncTask so the network call stays off the UI thread; execute
     * must be called on the UI thread, which the click handler provides.
     */
    private void submit(String heading, String description,String date,String p1,String p2) {

        @SuppressLint("StaticFieldLeak")
        class RegAsync extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown on the UI thread before the upload starts. onPostExecute dismisses it, or
                // onDestroy if the screen goes first.
                loadingDialog = ProgressDialog.show(newsuggestion.this, "Please wait", "Submitting News...");
            }

            @Override
            public String doInBackground(String... params) {
                // The indexes follow the argument order of the execute call below: heading,
                // description, date, first path, second path.
                String paramheading=params[0];
                String Pdescription=params[1];
                String datetime = params[2];
                FileBody f1=null,f2=null;
                String path1=params[3];
                String path2=params[4];
                // A null path leaves the matching FileBody null. A failure while building it is
                // printed and also leaves it null.
                if (path1!=null) {
                    try {
                        File file1=new File(path1);
                        f1 =new FileBody(file1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (path2 != null) {
                    try {
                        File file2=new File(path2);
                        f2 =new FileBody(file2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String link;
                String data;
                BufferedReader bufferedReader;
                String result = null;
                // This is a JVM system property, so it turns off HTTP keep-alive for the whole
                // process, not only for this request.
                System.setProperty("http.keepAlive", "false");
                // BROWSER_COMPATIBLE mode builds the body the way a browser form post would; the
                // text parts below are encoded as UTF-8 through chars.
                MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                Charset chars = Charset.forName("UTF-8");
                try {
                    // Each image part is added in its own try, so a failure on one does not stop
                    // the other image or the text parts.
                    entity.addPart("image1", f1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    entity.addPart("image2", f2);
                }catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    StringBody h = new StringBody(paramheading,chars);
                    StringBody description = new StringBody(Pdescription,chars);
                    StringBody date=new StringBody(datetime,chars);
                    entity.addPart("heading", h);
                    entity.addPart("description", description);
                    entity.addPart("datetime",date);
                    // The endpoint is the domain string resource with insertsuggestion.php
                    // appended.
                    link =getString(R.string.Domain_name_api)+"insertsuggestion.php";
                    HttpPost httppost = new HttpPost(link);
                    httppost.setEntity(entity);
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity urEntity = response.getEntity();
                    InputStream is = urEntity.getContent();
                    // The whole reply is read line by line and joined without line breaks.
                    bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    while ((data = bufferedReader.readLine()) != null) {
                        sb.append(data);
                    }
                    result = sb.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                loadingDialog.dismiss();
                // no response when the request failed
                if (result == null) {
                    Toast.makeText(newsuggestion.this,"News Submission Failed",Toast.LENGTH_LONG).show();
                    return;
                }
                // The reply is matched by substring in the order 1, 2, 3, so a reply such as "12"
                // counts as success. A reply with none of these digits shows no message and the
                // screen stays open.
                if (result.contains("1")){
                    Toast.makeText(newsuggestion.this,"News Submitted for Approval",Toast.LENGTH_LONG).show();
                    // After success the screen closes, so the user returns to where they came
                    // from.
                    onBackPressed();
                    finish();
                }
                else if (result.contains("2")){
                    Toast.makeText(newsuggestion.this,"News Submission Failed",Toast.LENGTH_LONG).show();
                }
                else if (result.contains("3")){
                    Toast.makeText(newsuggestion.this,"Error in Image Uploading",Toast.LENGTH_LONG).show();
                }
            }
        }
        RegAsync reg = new RegAsync();
        reg.execute(heading,description,date,p1,p2);
    }

    /**
     * Formats the current moment in the device's default time zone and locale.
     */
    private String getDate() {
        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        return dateformat.format(date);
    }

    /**
     * Counts the device as online when the mobile or Wi-Fi network reports CONNECTED or
     * CONNECTING, with each state read through error404.stateOf.
     */
    private boolean isInternetOn() {
        boolean connected;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = error404.stateOf(connectivityManager, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = error404.stateOf(connectivityManager, ConnectivityManager.TYPE_WIFI);
        // A state of CONNECTING on either network also counts as online.
        if ((mobile == NetworkInfo.State.CONNECTED)
                || (mobile == NetworkInfo.State.CONNECTING)
                || (wifi == NetworkInfo.State.CONNECTING)
                || (wifi == NetworkInfo.State.CONNECTED)) {
            connected = true;
        } else {
            connected = false;
            // Offline with at least one network reported DISCONNECTED opens the error404 screen;
            // other states return false without opening it.
            if (mobile == NetworkInfo.State.DISCONNECTED
                    || wifi == NetworkInfo.State.DISCONNECTED){
                Intent it_error=new Intent(this,error404.class);
                startActivity(it_error);
            }
        }
        return connected;
    }
}
