package com.galsatia.korov.android.utils.events;

/**
 * Posted once a cache scan has reported its last app.
 */
public class CleanFinishedEvent {
}
