package com.galsatia.korov.android.web.model;

import java.util.List;

/**
 * The server's answer to the app-list request.
 */
public class AppListInfoResponse {
  public boolean success;
  public List<AppInfo> data;
}
