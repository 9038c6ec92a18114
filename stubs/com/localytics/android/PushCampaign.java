// Stand-in for Localytics 5 (not served here): an empty PushCampaign type.
package com.localytics.android;

public class PushCampaign {
}
