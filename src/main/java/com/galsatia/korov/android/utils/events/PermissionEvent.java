package com.galsatia.korov.android.utils.events;

/**
 * The usage-access prompt's answer: allowed is true when the user chose to allow.
 */
public class PermissionEvent {
  public boolean allowed;
}
