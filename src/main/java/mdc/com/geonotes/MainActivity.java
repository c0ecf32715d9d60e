/*
 * Hosts two pages, a map and a notes list, in a ViewPager that is switched from a bottom
 * navigation bar. On creation it starts mdcBackForegroundService with action 1. onCreate runs in
 * this order: maps renderer, layout, ad loading, notification channel, pager, view model and
 * service start. The options menu offers delete-all through a confirm dialog answered in onResult,
 * exit (service action 0, then finish), an info dialog, settings, and an address search. The
 * search runs in GeocodeTask on a background thread, and the match the user picks moves the map
 * camera.
 */
package mdc.com.geonotes;

import ui.placemark.PlacemarkViewModel;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mdc.com.geonotes.utilities.ActionCallback;
import mdc.com.geonotes.utilities.UiHelper;

public class MainActivity extends AppCompatActivity implements ActionCallback, OnMapsSdkInitializedCallback{

    /**
     * These hold the fragments actually shown at pager positions 0 and 1; instantiateItem keeps
     * them current and moveCameraTo null-checks mapFragment before use.
     */
    public MapFragment mapFragment=null;
    public NotesFragment notesFragment=null;
    BottomNavigationView bottomNavigation;
    /**
     * This is the navigation item last checked by onPageSelected; it is null until the first page
     * change.
     */
    MenuItem selectedMenuItem;
    public ViewPager viewPager;
    private PlacemarkViewModel viewModel;
    /**
     * The options menu is stored by onCreateOptionsMenu and stays null until the menu is built.
     */
    Menu menu= null;
    /**
     * The inflated content view is kept so setKeepScreenOn can reach it; it is null until onCreate
     * runs.
     */
    private View rootView= null;

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // This only switches the pager page; returning false leaves the checked state to
            // onPageSelected, which also runs for swipes.
            switch (item.getItemId()) {
                case R.id.navigation_map:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.navigation_list:
                    viewPager.setCurrentItem(1);
                    break;
            }
            return false;
        }

    };

    /**
     * This must not be called before onCreate, because rootView is null until the layout is
     * inflated.
     */
    public void setKeepScreenOn(boolean on){
        rootView.setKeepScreenOn(on);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The latest renderer is requested before the layout and pager create any map, and the
        // outcome is reported to onMapsSdkInitialized.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        rootView  = getLayoutInflater().inflate(R.layout.activity_main, null);
        setContentView(rootView);

        // Initialize the AppLovin SDK
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // The banner ad view is only asked to load inside this callback, so loading starts once
        // the SDK reports it is initialized.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                MaxAdView adView = findViewById( R.id.adView );
                adView.loadAd();
            }
        });
        // The channel is registered before the service start at the end of this method, so a
        // channel with UiHelper.CHANNEL_ID already exists by then on API 26 and up.
        createNotificationChannel();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupPager(viewPager);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled (int position, float
                    positionOffset, int positionOffsetPixels){
            }
            @Override
            public void onPageSelected(int position) {
                // Unchecks the previously selected item; before any page change none is recorded,
                // so item 0, the initial page, is unchecked instead. For example, the first swipe
                // from page 0 to 1 unchecks item 0, checks item 1 and stores it.
                if(selectedMenuItem != null){
                    selectedMenuItem.setChecked(false);
                }
                else{
                    bottomNavigation.getMenu().getItem(0).setChecked(false);

                }
                // The page position is used directly as the menu item index, so the bottom menu
                // order must match the pager order.
                bottomNavigation.getMenu().getItem(position).setChecked(true);
                selectedMenuItem = bottomNavigation.getMenu().getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // This view model is scoped to the activity; onResult uses it for delete-all.
        viewModel=ViewModelProviders.of(this).get(PlacemarkViewModel.class);

        // Runs on every creation of the activity, including recreation, so the service receives
        // action 1 each time.
        Intent serviceIntent = new Intent(this, mdcBackForegroundService.class);
        serviceIntent.putExtra("action", 1);
        startService(serviceIntent);
    }

    private void createNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel(UiHelper.CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu=menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The trailing 0 is the action code that onResult matches to deleteAll once the user
            // confirms.
            UiHelper.showConfirmDialog(this,R.string.deleteAll_title, R.string.deleteAll_msg,this,0 ); //result on callback onResult
            return true;
        }
        switch (id) {
            case R.id.action_exit:{
                Intent serviceIntent = new Intent(this, mdcBackForegroundService.class);
                // Action 0 is sent to the service before finish, where start-up sends action 1.
                serviceIntent.putExtra("action", 0);
                startService(serviceIntent);
                // Close the activity
                finish();
                return true;
            }
            case R.id.action_settings1:{
                showNoInternetDialog();
                return true;
            }
            case R.id.action_settings2:{
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            }
            case R.id.action_search:{
                // Without a geocoder backend no search dialog is offered, only an error message.
                if(!Geocoder.isPresent()){
                    UiHelper.showMessageDialog(this, R.string.error_title, R.string.geocoder_present_error_message, null, 0);
                }
                else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    // Get the layout inflater
                    LayoutInflater inflater = this.getLayoutInflater();
                    final View dialogView = inflater.inflate(R.layout.dialog_input, null);
                    // Inflate and set the layout for the dialog
                    // Pass null as the parent view because its going in the dialog layout
                    builder.setView(dialogView)
                            // Add action buttons
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    EditText value = dialogView.findViewById(R.id.in_value);
                                    String sValue= value.getText().toString();
                                    // Empty input shows an error dialog instead of starting a
                                    // geocoder search.
                                    if(sValue!=null && !sValue.isEmpty()) {
                                        searchAddress(sValue);
                                    } else{
                                        int iTitle = R.string.error_title;
                                        int iMessage = R.string.no_value_message;
                                        UiHelper.showMessageDialog(MainActivity.this, iTitle, iMessage, null, 0);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // do nothing
                                }
                            });
                    androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.show();
                }
                // The search result arrives later through searchAddress and GeocodeTask; here the
                // item is passed on to the superclass.
                return super.onOptionsItemSelected(item);

            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void showNoInternetDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // The no_internet_message string is filled in by String.format with net_ita as its
        // argument; the OK button only dismisses the dialog.
        builder.setMessage(String.format(this.getString(R.string.no_internet_message), getString(R.string.net_ita))).setTitle(R.string.no_internet_title);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResult(int action){
        // Only action 0, the delete-all confirmation, is handled; other codes are ignored.
        switch (action) {
            case 0: {
                viewModel.deleteAll();
            }
        }
    }

    private String formatAddress(Address address){
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                sb.append(address.getAddressLine(i));
                sb.append(" ");
            }
        }
        catch (Exception e){}
        return sb.toString();
    }

    /**
     * Animates the camera to the address at zoom 12, and does nothing if the map fragment or its
     * map is not ready yet.
     */
    private void moveCameraTo(Address address){
        if(mapFragment != null) {
            if (mapFragment.map != null) {
                LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)      // Sets the center of the map to address
                        .zoom(12.0F)
                        .build();                   // Creates a CameraPosition from the builder
                        mapFragment.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    /**
     * Shows a cancelable spinner and then starts GeocodeTask, which dismisses the spinner in
     * showResult.
     */
    private void searchAddress(String tag){
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(this.getResources().getString(R.string.geocoder_message));
        progressDialog.setCancelable(true);
        final boolean[] isCanceled = {false};
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isCanceled[0] =true;
            }
        });
        progressDialog.show();
        new GeocodeTask(this, progressDialog).execute(tag);
    }


    //Geocoding in a Background Thread
    private static class GeocodeTask extends AsyncTask<String, Void, Integer> {
        /**
         * These are filled by geocode on the background thread and read by showResult on the UI
         * thread. addresses[i] is the display text for results.get(i), so a tapped list index
         * picks the matching Address.
         */
        String[] addresses = null;
        List<Address> results=null;
        ProgressDialog progressDialog = null;
        /**
         * The activity is held weakly so the pending task keeps no strong reference to it; each
         * step re-checks that it is still present and not finishing.
         */
        private WeakReference<MainActivity> activityRef;

        GeocodeTask(MainActivity activity, ProgressDialog dialog) {
            activityRef = new WeakReference<>(activity);
            progressDialog = dialog;
        }

        @Override
        protected Integer doInBackground(String... tags) {
            return geocode(tags);
        }

        @Override
        protected void onPostExecute(Integer result) {
            showResult(result);
        }

        /**
         * Returns 0 on success or a negative code: -4 for an activity that is gone or finishing,
         * -1 for no geocoder, -2 for an I/O failure, and -3 for a null or empty result. showResult
         * maps each code to a dialog.
         */
        protected Integer geocode(String... params) {
            MainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return -4;
            }
            String tag = params[0];
            Geocoder geocoder = new Geocoder(activityRef.get(), Locale.getDefault());
            if(!Geocoder.isPresent()){
                return -1;
            }
            try {
                // Asks for at most 5 matches for the typed text.
                results = geocoder.getFromLocationName(tag,5);
                if(results == null){
                    return -3;
                }
                addresses = new String[results.size()];
                for(int i=0;i<results.size();i++){
                    addresses[i] = activity.formatAddress(results.get(i));
                }

            } catch (IOException ioException) {
                return -2;
            }
            // An empty result list leaves a zero-length array, which is reported as -3, the same
            // as a null list.
            if (addresses == null || addresses.length == 0) {
                return -3;
            }
            return 0;
        }

        protected void showResult(Integer integer){
            MainActivity activity = activityRef.get();
            // Returns before touching any dialog when the activity is gone or finishing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if(progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A code of -4 has no branch below, so it only dismisses the progress dialog.
            if(integer==-1){
                int iTitle = R.string.error_title;
                int iMessage = R.string.geocoder_present_error_message;
                UiHelper.showMessageDialog(activity, iTitle, iMessage, null, 0);
            }
            if(integer==-2){
                int iTitle = R.string.error_title;
                int iMessage = R.string.geocoder_exception_error_message;
                UiHelper.showMessageDialog(activity, iTitle, iMessage, null, 0);
            }
            if(integer==-3){
                int iTitle = R.string.error_title;
                int iMessage = R.string.geocoder_null_error_message;
                UiHelper.showMessageDialog(activity, iTitle, iMessage, null, 0);
            }
            if(integer==0){
                // Lists each formatted address. Tapping index which moves the map to
                // results.get(which); for example, the second of three matches is which 1.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Set the dialog title
                builder.setTitle("Scegli")
                        // Specify the list array and the listener through which
                        // to receive callbacks when items are selected
                        .setItems(addresses, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.moveCameraTo(results.get(which));
                            }
                        });
                builder.create().show();
            }
        }
    }

    private void setupPager(ViewPager viewPager) {
        NotesPagerAdapter adapter = new NotesPagerAdapter(getSupportFragmentManager());
        mapFragment = new MapFragment();
        notesFragment=new NotesFragment();
        // The order of these calls sets the page positions: map at 0 and notes at 1, which matches
        // the navigation cases and setCurrentItem values above.
        adapter.addFragment(mapFragment);
        adapter.addFragment(notesFragment);
        viewPager.setAdapter(adapter);
    }

    /**
     * A single player is shared by all playSound calls; it is static, so it is not tied to one
     * activity instance.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Resets and releases any previous player before creating a new one, so a quick second call
     * cuts off the earlier sound instead of overlapping it.
     */
    public static void playSound(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(context, R.raw.swiftly);
        mediaPlayer.start();
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        switch (renderer) {
            case LATEST:
                break;
            case LEGACY:
                break;
        }
    }

    /**
     * Keeps fragments in a list indexed by page position; setupPager adds both before setAdapter,
     * since getCount reads the list size.
     */
    public class NotesPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();

        NotesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to size-1 throws IndexOutOfBoundsException from the list.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may give back a restored fragment instead of the one created in
            // setupPager, so mapFragment and notesFragment are rebound to whatever is actually at
            // positions 0 and 1.
            Object object =  super.instantiateItem(container, position);
            if (position==0) {
                mapFragment = (MapFragment) object;
            }
            if (position==1) {
                notesFragment = (NotesFragment) object;
            }
            return object;
        }
    }

}
