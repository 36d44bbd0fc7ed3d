/*
 * Holds one installed app's package name, label, icon, cache size, total size and a selection
 * flag, and carries them across a Parcel. The Parcel constructor reads fields in the order
 * writeToParcel writes them, and CREATOR uses it to rebuild single objects and arrays.
 */
package com.galsatia.korov.android.cache;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One installed app with its cache and total size; equal by package name. The icon stays out of
 * the parcel.
 */
public class AppCacheInfo implements Parcelable {
  public String packageName;
  public String appName;
  public Drawable icon;
  public long cacheSize;
  public long totalSize;
  public boolean selected;

  public AppCacheInfo() {
  }

  /**
   * Reads must keep writeToParcel's order: package name, label, cache size, total size, then the
   * flag byte. Reordering one side alone shifts every later field. The icon is never read, so it
   * stays null here.
   */
  protected AppCacheInfo(Parcel in) {
    packageName = in.readString();
    appName = in.readString();
    cacheSize = in.readLong();
    totalSize = in.readLong();
    selected = in.readByte() != 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(packageName);
    dest.writeString(appName);
    dest.writeLong(cacheSize);
    dest.writeLong(totalSize);
    dest.writeByte((byte) (selected ? 1 : 0));
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<AppCacheInfo> CREATOR = new Creator<AppCacheInfo>() {
    @Override public AppCacheInfo createFromParcel(Parcel in) {
      return new AppCacheInfo(in);
    }

    @Override public AppCacheInfo[] newArray(int size) {
      return new AppCacheInfo[size];
    }
  };

  /**
   * An info whose package name is null is equal to nothing, not even itself.
   */
  @Override public boolean equals(Object o) {
    return o instanceof AppCacheInfo && packageName != null && packageName.equals(((AppCacheInfo) o).packageName);
  }

  @Override public int hashCode() {
    return packageName == null ? 0 : packageName.hashCode();
  }
}
