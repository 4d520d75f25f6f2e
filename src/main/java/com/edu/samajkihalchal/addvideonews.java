/*
 * Sends a news item to the server for approval: a heading, a description, a timestamp and up to
 * two gallery pictures. Tapping a picture starts a gallery pick. The request code of that pick, 1
 * or 2, decides in onActivityResult which preview and which path field, path1 or path2, the result
 * fills. The submit button reads the fields, checks that they are not empty and that a network is
 * up, then hands everything to submit. Its background task posts a multipart form and maps the
 * server's reply to a toast. A loading dialog held in a field links the task to onDestroy, so
 * either one can dismiss it.
 */
package com.edu.samajkihalchal;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.DateFormat;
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

public class addvideonews extends AppCompatActivity {
    private ImageView IV;
    private ImageView IV1;
    /**
     * Both pick results use this to turn a picked content Uri into the file path that is uploaded
     * later.
     */
    private final FilePath FP=new FilePath();
    private EditText edesc;
    private EditText eheading;


    /**
     * File paths of the chosen pictures, null until a pick succeeds; submit passes a null on to
     * the task, which then builds no file body for that slot.
     */
    private String path1;
    private String path2;
    private String heading;
    private String descri;
    private TextView tdatetime;

    // for date time
    private TextClock tc;
    /**
     * Set in onPreExecute of the submit task and dismissed by whichever of onPostExecute or
     * onDestroy runs first; null until the first submission.
     */
    private Dialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_video);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Relies on the toolbar set as the action bar just above; the home arrow it enables is
        // handled in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

         // Ads
        AdView mAdView = findViewById(R.id.adViewother);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        tdatetime = findViewById(R.id.tdatetime);
        tc = findViewById(R.id.textClock);

        // The date label is filled once, at creation, while the time is read from the live clock
        // at submit time, so the two are joined only in the submit listener.
        String date = getDate();
        tdatetime.setText(date);

        IV = findViewById(R.id.imageView5);
        // IV1 is the second picture slot; it is hidden right away, so it takes no taps until
        // something makes it visible again.
        IV1 = findViewById(R.id.imageView7);

        // changing second picture visibility
        IV1.setVisibility(View.GONE);

        edesc = findViewById(R.id.edesc);
        eheading = findViewById(R.id.eheading);

        Button bsubmit = findViewById(R.id.bsubmit);

        // listener
        IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 routes the pick result to the IV preview and path1.
                SelectImage(1);
            }
        });


        // listener
        IV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 routes the pick result to the IV1 preview and path2.
                SelectImage(2);
            }
        });

        bsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heading = eheading.getText().toString();
                descri = edesc.getText().toString();
                // The date label and the clock's current text are joined with one space into a
                // single string, sent as the datetime part.
                String datetime=tdatetime.getText().toString()+" "+tc.getText().toString();

                // Only the heading and description are required; a submission with no picture
                // still goes ahead with null paths.
                if(heading.length()==0||descri.length()==0)
                    Toast.makeText(addvideonews.this,"Heading And Description Can't be Empty",Toast.LENGTH_SHORT).show();
                else {
                    // When offline, isInternetOn may already have opened the error screen; either
                    // way nothing is sent and no toast is shown here.
                    if (isInternetOn()) {
                        submit(heading, descri, datetime, path1, path2);
                    }
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow behaves like the back key.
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

    private void SelectImage(int Imgcode){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The request code passed in comes back to onActivityResult, which uses it to choose the
        // target slot.
        startActivityForResult(intent, Imgcode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Codes other than 1 and 2 are ignored, and so is any result other than RESULT_OK, such as
        // a cancelled pick; the earlier picture and path then stay in place.
        if(requestCode==1)
        {
            if (resultCode == RESULT_OK) {
                //the selected image.
                try{
                    Uri uri = data.getData();
                    // The path is stored only after the preview load is started, so an exception
                    // thrown in these steps keeps the previous path1 and just prints the stack
                    // trace.
                    String path = FP.getPath(getApplicationContext(), uri);
                    Picasso.with(this).load(uri).into(IV);
                    path1=path;
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else if(requestCode==2)
        {
            if (resultCode == RESULT_OK) {
                //the selected image.
                try{
                    Uri uri = data.getData();
                    String path = FP.getPath(getApplicationContext(),uri);
                    Picasso.with(this).load(uri).into(IV1);
                    path2=path;
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Wraps the upload in a local AsyncTask; the values go to execute in a fixed order, which
     * doInBackground reads back by index.
     */
    private void submit(String heading,String desc,String datetime,String newsimg1,String newsimg2){
        class RegAsync extends AsyncTask<String,Void,String> {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // The dialog is shown before the background work starts. onPostExecute dismisses
                // it on every outcome, including a null result, unless onDestroy came first.
                loadingDialog = ProgressDialog.show(addvideonews.this, "Please wait", "Submitting News...");
            }

            @Override
            public String doInBackground(String...args)
            {
                BufferedReader reader = null;
                String result=null;
                try
                {
                    // Index order must match the execute call at the end of submit: heading,
                    // description, datetime, first path, second path.
                    String heading=args[0];
                    String desc=args[1];
                    String datetime=args[2];
                    String newsimg1=args[3];
                    String newsimg2=args[4];

                    // image for news 1
                    FileBody fileBody1=null;
                    // A missing picture leaves its FileBody null, and so does a failure while
                    // building it, which is only printed; the text parts are still sent.
                    if(newsimg1!=null)
                    {
                        try {
                            File file1 = new File(newsimg1);
                            fileBody1 = new FileBody(file1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // image for news 2
                    FileBody fileBody2=null;
                    if(newsimg2!=null)
                    {
                        try {
                            File file2 = new File(newsimg2);
                            fileBody2 = new FileBody(file2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // disable keep-alive connections
                    System.setProperty("http.keepAlive","false");

                    // BROWSER_COMPATIBLE mode writes part headers the way web browsers do; the
                    // text parts built below are encoded as UTF-8.
                    MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    Charset chars = Charset.forName("UTF-8");

                    // parameters
                    StringBody heading1 = new StringBody(heading, chars);
                    StringBody desc1 = new StringBody(desc, chars);
                    StringBody datetime1 = new StringBody(datetime, chars);

                    try {
                        // Each image part gets its own try, so a problem adding one does not stop
                        // the other image or the text parts.
                        reqEntity.addPart("image1", fileBody1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        reqEntity.addPart("image2", fileBody2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    reqEntity.addPart("heading", heading1);
                    reqEntity.addPart("description",desc1);
                    reqEntity.addPart("datetime",datetime1);

                    // The endpoint is the API base from string resources with the script name
                    // appended.
                    String url = getString(R.string.Domain_name_api)+"insertsuggestion.php";
                    HttpPost post = new HttpPost(url);
                    post.setEntity(reqEntity);

                    HttpClient httpClient = new DefaultHttpClient();
                    HttpResponse response = httpClient.execute(post);
                    HttpEntity resEntity1 = response.getEntity();

                    InputStream in=resEntity1.getContent();
                    // The second argument is the buffer size in chars; the lines are joined with
                    // no separator, so the whole reply becomes one string for the checks in
                    // onPostExecute.
                    reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null)
                        sb.append(line);

                    result = sb.toString();   //result is value return from php file
                }
                catch (IOException e)
                {
                    // Only IOException is caught. result then stays null, and onPostExecute
                    // reports the failure.
                    e.printStackTrace();
                }
                return result;
            }

            @Override protected void onPostExecute(String result){
                // onPreExecute always runs before this on the main thread, so loadingDialog is set
                // here.
                loadingDialog.dismiss();
                if(result==null) {
                    Toast.makeText(addvideonews.this, "News Submission Failed", Toast.LENGTH_LONG).show();
                    return;
                }
                // These are substring tests checked in this order, so a reply containing both 1
                // and 3, such as 13, counts as success; a reply that matches none of the three
                // shows no message and keeps the screen open.
                if(result.contains("1")){
                    Toast.makeText(addvideonews.this,"News Submitted for Approval",Toast.LENGTH_LONG).show();
                    // After success the screen is left, which discards the typed fields.
                    onBackPressed();
                    finish();
                }
                else if(result.contains("2")) {
                    Toast.makeText(addvideonews.this, "News Submission Failed", Toast.LENGTH_LONG).show();
                } else if(result.contains("3")) {
                    Toast.makeText(addvideonews.this,"Error in Image Uploading",Toast.LENGTH_LONG).show();
                }
            }

        }
        RegAsync sign=new RegAsync();
        // execute runs tasks on AsyncTask's serial executor, so repeated taps queue further
        // uploads one after another.
        sign.execute(heading,desc,datetime,newsimg1,newsimg2);
    }

    // date format dd-MM-yyyy
    private String getDate()
    {
        Date dt = new Date();
        // The pattern gives day, month and four-digit year joined by hyphens, in the default time
        // zone.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        return df.format(dt);
    }

    // Checking internet connection of the user
    private boolean isInternetOn() {

        boolean res=false;

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // stateOf returns null for a network type the device lacks, and null matches none of the
        // states tested below.
        NetworkInfo.State mobile = error404.stateOf(connec, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = error404.stateOf(connec, ConnectivityManager.TYPE_WIFI);

        // Check for network connections
        if ( mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED ) {

            // if connected with internet
            res=true;
        } else if (
                mobile == NetworkInfo.State.DISCONNECTED ||
                        wifi == NetworkInfo.State.DISCONNECTED ) {

            // This is reached only when no network is connected or connecting. If one type is
            // absent (null) and the other is DISCONNECTED, the error screen opens. If both are
            // absent, or in another state such as SUSPENDED, the method just returns false.
            startActivity(new Intent(this, error404.class));
        }
        return res;
    }
}
