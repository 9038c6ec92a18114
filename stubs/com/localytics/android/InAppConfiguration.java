// Stand-in for Localytics 5 (not served here): an empty InAppConfiguration type.
package com.localytics.android;

public class InAppConfiguration {
}
