// Stand-in for Localytics 5 (not served here): an empty PlacesCampaign type.
package com.localytics.android;

public class PlacesCampaign {
}
