// Stand-in for Leadbolt AppTracker's module listener.
package com.apptracker.android.listener;

public interface AppModuleListener {
  void onModuleClicked(String placementName);

  void onModuleLoaded(String placementName);

  void onModuleFailed(String placementName, String paymentType, boolean cached);

  void onModuleClosed(String placementName, boolean reward);

  void onModuleCached(String placementName);
}
