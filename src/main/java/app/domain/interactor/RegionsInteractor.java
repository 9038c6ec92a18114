/*
 * Contract for region lists of Canadian states, US states and countries, a map from alpha-three
 * country code to an integer, and device country codes.
 */
package app.domain.interactor;

import app.domain.model.Region;

import java.util.Map;

import rx.Observable;

public interface RegionsInteractor {
    Observable<Region[]> getCanadaStates();

    Observable<Region[]> getUSStates();

    Observable<Region[]> getCountries();

    Observable<Map<String, Integer>> getCountriesAlphaThree();

    Observable<String[]> getCountryCodesFromDevice();
}
