// Stand-in for Localytics 5 (not served here): an empty InAppCampaign type.
package com.localytics.android;

public class InAppCampaign {
}
