package com.galsatia.korov.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Fragment;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;

import com.galsatia.korov.android.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: installs apps with caches, serves the ad server from MockWebServer on this machine
 * (through api.url, read once when ApiClient loads), starts the app and lets it run.
 */
public final class AppRunner {
  /** The next answers of the ad server, by path: "/apps" and "/ad". */
  public static volatile MockResponse appsResponse = new MockResponse().setBody("{\"success\":true,\"data\":[]}");
  public static final MockWebServer SERVER = new MockWebServer();

  static {
    SERVER.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.startsWith("/apps")) return appsResponse;
        if (path.startsWith("/ad")) return new MockResponse().setBody("{\"success\":true}");
        return new MockResponse().setResponseCode(404);
      }
    });
    try {
      SERVER.start();
    } catch (IOException e) {
      throw new ExceptionInInitializerError(e);
    }
    System.setProperty("api.url", SERVER.url("/").toString());
  }

  private AppRunner() {
  }

  public static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  public static SharedPreferences prefs() {
    return context().getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
  }

  /** Installs an app whose cache holds the given bytes, in a file of its external cache folder. */
  public static File installApp(String packageName, String label, long cacheBytes) throws IOException {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
    info.applicationInfo.nonLocalizedLabel = label;
    shadowOf(context().getPackageManager()).installPackage(info);
    StorageStats stats = new StorageStats();
    stats.cacheBytes = cacheBytes;
    stats.codeBytes = 1000;
    stats.dataBytes = cacheBytes;
    shadowOf(context().getSystemService(StorageStatsManager.class))
        .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache");
    cache.mkdirs();
    File file = new File(cache, "cached.bin");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(new byte[(int) Math.min(cacheBytes, 4096)]);
    }
    return file;
  }

  /** Sets the device memory the home screen and the boost result show. */
  public static void setMemory(long available, long total) {
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    info.availMem = available;
    info.totalMem = total;
    shadowOf(context().getSystemService(ActivityManager.class)).setMemoryInfo(info);
  }

  public static MainActivity startMain() {
    runAnimationsInTime();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    run(300);
    return activity;
  }

  /** Lets animations take their time on the looper's clock, instead of ending at their start. */
  public static void runAnimationsInTime() {
    ShadowChoreographer.setPaused(true);
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
  }

  /** Runs the main looper for the given virtual milliseconds, giving background threads time. */
  public static void run(long millis) {
    for (long done = 0; done < millis; done += 50) {
      sleep();
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  /** Runs the main looper until the condition holds, for 20 virtual seconds at most. */
  public static void runUntil(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 400 && !condition.call(); i++) {
      run(50);
    }
    if (!condition.call()) throw new AssertionError("condition not reached");
  }

  private static void sleep() {
    try {
      Thread.sleep(5);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** Drops the requests that earlier tests left with the server. */
  public static void forgetRequests() throws InterruptedException {
    while (SERVER.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
    }
  }

  /** The paths of the next requests to the server, while the app runs, 15 seconds at most. */
  public static List<String> requestedPaths(int count) throws InterruptedException {
    List<String> paths = new ArrayList<>();
    for (int i = 0; i < 300 && paths.size() < count; i++) {
      RecordedRequest request = SERVER.takeRequest(50, TimeUnit.MILLISECONDS);
      if (request != null) paths.add(request.getPath() + " " + request.getBody().readUtf8());
      run(50);
    }
    return paths;
  }

  public static Fragment current(MainActivity activity) {
    return activity.getFragmentManager().findFragmentById(R.id.main_fragment);
  }

  public static void click(MainActivity activity, int id) {
    View view = current(activity).getView().findViewById(id);
    view.performClick();
    run(50);
  }

  public static String text(MainActivity activity, int id) {
    return String.valueOf(((android.widget.TextView) current(activity).getView().findViewById(id)).getText());
  }
}
