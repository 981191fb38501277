/*
 * The splash screen runs in full screen. It starts Firebase and watches a remote flag; when the
 * flag reads "True", it subscribes to five database nodes whose values are copied into PrefsHelper
 * for the ad code to use. After five seconds, and once storage permission is granted, it asks
 * IGrammerApp to show an app-open ad. When that callback completes, it opens IGrammerMainActivity
 * and finishes. A denied permission sends the flow through a system request whose result re-enters
 * showAdThenMain.
 */
package com.solvifen.grammerchecker;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.Utility.PrefsHelper;

public class MainActivity extends AppCompatActivity {

  /**
   * Compared case-sensitively with the remote "flageCheck" value; calling equals on this constant
   * means a null value simply compares false.
   */
  String flagValue = "True";
  /**
   * Runs the delayed start; what it still holds is dropped when the splash is destroyed.
   */
  private final Handler handler = new Handler();

  /**
   * FirebaseApp is initialized before the database is used, and MobileAds starts with whatever app
   * id PrefsHelper holds at this moment.
   */
  private void initFirebaseFlags() {
    FirebaseApp.initializeApp(this);
    MobileAds.initialize(this, PrefsHelper.appId);
    // A value listener fires once with the current value and then again after every change, for as
    // long as it stays attached.
    FirebaseDatabase.getInstance().getReference("flageCheck").addValueEventListener(new ValueEventListener() {
      @Override
      public void onCancelled(DatabaseError databaseError) {
      }

      @Override
      public void onDataChange(DataSnapshot snapshot) {
        // The node value is stored in prefs and then read back, so the comparison below uses the
        // stored copy.
        PrefsHelper.putString(MainActivity.this, "flageCheck", (String) snapshot.getValue());
        String value = PrefsHelper.getString(MainActivity.this.getApplicationContext(), "flageCheck");
        if (MainActivity.this.flagValue.equals(value)) {
          MainActivity.this.listenAdIds();
          System.out.println("flageCheck  online ==> " + value);
        }
        System.out.println("flageCheck offline  ==> " + value);
      }
    });
  }

  /**
   * Each of the five nodes is written to the pref key of the same name and to a static PrefsHelper
   * field. Code that reads those fields later picks up the newest value, for example
   * AppOpenAdManager.loadAd reading appOpenAdId.
   */
  private void listenAdIds() {
    FirebaseDatabase.getInstance().getReference("bannerAl").addValueEventListener(new ValueEventListener() {
      @Override
      public void onCancelled(DatabaseError databaseError) {
      }

      @Override
      public void onDataChange(DataSnapshot snapshot) {
        PrefsHelper.putString(MainActivity.this, "bannerAl", (String) snapshot.getValue());
        PrefsHelper.bannerAdUnitId = PrefsHelper.getString(MainActivity.this.getApplicationContext(), "bannerAl");

      }
    });
    FirebaseDatabase.getInstance().getReference("fullAl").addValueEventListener(new ValueEventListener() {
      @Override
      public void onCancelled(DatabaseError databaseError) {
      }

      @Override
      public void onDataChange(DataSnapshot snapshot) {
        PrefsHelper.putString(MainActivity.this, "fullAl", (String) snapshot.getValue());
        PrefsHelper.interstitialAdUnitId = PrefsHelper.getString(MainActivity.this.getApplicationContext(), "fullAl");
      }
    });
    FirebaseDatabase.getInstance().getReference("nativeAl").addValueEventListener(new ValueEventListener() {
      @Override
      public void onCancelled(DatabaseError databaseError) {
      }

      @Override
      public void onDataChange(DataSnapshot snapshot) {
        PrefsHelper.putString(MainActivity.this, "nativeAl", (String) snapshot.getValue());
        PrefsHelper.nativeAdUnitId = PrefsHelper.getString(MainActivity.this.getApplicationContext(), "nativeAl");
      }
    });
    FirebaseDatabase.getInstance().getReference("app_open").addValueEventListener(new ValueEventListener() {
      @Override
      public void onCancelled(DatabaseError databaseError) {
      }

      @Override
      public void onDataChange(DataSnapshot snapshot) {
        PrefsHelper.putString(MainActivity.this, "app_open", (String) snapshot.getValue());
        PrefsHelper.appOpenAdId = PrefsHelper.getString(MainActivity.this.getApplicationContext(), "app_open");
      }
    });
    FirebaseDatabase.getInstance().getReference("appIdAl").addValueEventListener(new ValueEventListener() {
      @Override
      public void onCancelled(DatabaseError databaseError) {
      }

      @Override
      public void onDataChange(DataSnapshot snapshot) {
        PrefsHelper.putString(MainActivity.this, "appIdAl", (String) snapshot.getValue());
        PrefsHelper.appId = PrefsHelper.getString(MainActivity.this.getApplicationContext(), "appIdAl");
        Log.e("Tag", "appIdAl " + PrefsHelper.appId);
        // MobileAds is initialized again with each app id that arrives from the database.
        MobileAds.initialize(MainActivity.this, PrefsHelper.appId);
      }
    });
  }

  /**
   * Proceeds only when permission is already granted; otherwise checkStoragePermission has already
   * sent the request, and a granted result calls this method again.
   */
  private void showAdThenMain() {
    if (checkStoragePermission()) {
      Application application = getApplication();
      // If the application is not an IGrammerApp, the ad step is skipped and the main screen opens
      // directly.
      if (!(application instanceof IGrammerApp)) {
        Log.e("LOG_TAG", "Failed to cast application to MyApplication.");
        openMainScreen();
      } else {
        ((IGrammerApp) application).showAdThen(this, new IGrammerApp.AdShowCallback() {
          @Override
          public void onComplete() {
            MainActivity.this.openMainScreen();
          }
        });
      }
    }
  }

  private void requestStoragePermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Request code 786 is matched in onRequestPermissionsResult; WRITE_EXTERNAL_STORAGE comes
      // first, so its result is grantResults[0].
      requestPermissions(new String[]{
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.CAMERA",
        "android.permission.RECORD_AUDIO"
      }, 786);
    } else {
      // Below Android M, permissions are granted at install time, so the flow moves straight on.
      showAdThenMain();
    }
  }

  private void openMainScreen() {
    startActivity(new Intent(this, IGrammerMainActivity.class));
    // Finishing removes the splash screen, so Back from the main screen does not return to it.
    finish();
  }

  /**
   * Not a pure check: on Android M and above it sends the permission request when
   * WRITE_EXTERNAL_STORAGE is missing. The camera and audio permissions are not checked here.
   */
  public boolean checkStoragePermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
        return true;
      }
      requestStoragePermissions();
      return false;
    }
    return true;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_main);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    initFirebaseFlags();
    // Runs on the main thread 5000 ms after creation, while the Firebase listeners fill in the ad
    // ids.
    handler.postDelayed(() -> {
      if (MainActivity.this.checkStoragePermission()) {
        MainActivity.this.showAdThenMain();
      }
    }, 5000);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result is examined. A denial leaves the splash screen open with no further
    // step from here.
    if (requestCode == 786 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      showAdThenMain();
    }
  }
}
