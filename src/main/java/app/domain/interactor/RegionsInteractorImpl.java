/*
 * Builds Region arrays by zipping parallel name and code arrays from the country and state
 * provider. It also turns the alpha-three code array into a map from code to position. Device
 * country codes pass straight through.
 */
package app.domain.interactor;

import app.domain.model.Region;
import app.resources.CountryStateProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RegionsInteractorImpl implements RegionsInteractor {

    private final CountryStateProvider regionsRepository;

    public RegionsInteractorImpl(CountryStateProvider regionsRepository) {
        this.regionsRepository = regionsRepository;
    }

    private Region[] mapRegions(String[] name, String[] code) {
        Region[] regions;

        // Names and codes are paired by index. Arrays of different length therefore yield an empty
        // array instead of an error, while equal lengths give one Region per index.
        if (name.length != code.length) {
            regions = new Region[0];
        } else {
            regions = new Region[name.length];
            for (int i = 0; i < name.length; i++) {
                regions[i] = new Region(name[i], code[i]);
            }
        }
        return regions;
    }

    @Override
    public Observable<Region[]> getCanadaStates() {
        // zip pairs the first names emission with the first codes emission, and so on, emitting
        // only as many results as the shorter stream has items.
        return Observable.zip(
                regionsRepository.getCanadaStatesNames(),
                regionsRepository.getCanadaStatesCodes(),
                (name, code) -> mapRegions(name, code));
    }

    @Override
    public Observable<Region[]> getUSStates() {
        return Observable.zip(
                regionsRepository.getUsStatesNames(),
                regionsRepository.getUsStatesCodes(),
                (name, code) -> mapRegions(name, code));
    }

    @Override
    public Observable<Region[]> getCountries() {
        return Observable.zip(
                regionsRepository.getCountryNames(),
                regionsRepository.getCountryCodes(),
                (name, code) -> mapRegions(name, code));
    }

    @Override
    public Observable<Map<String, Integer>> getCountriesAlphaThree() {
        return regionsRepository.getCountryCodesAlphaThree().flatMap(codes -> Observable.just(getCountriesAlphaThree(codes)));
    }

    @Override
    public Observable<String[]> getCountryCodesFromDevice() {
        return regionsRepository.getCountryCodesFromDevice();
    }

    private Map<String, Integer> getCountriesAlphaThree(String[] codes) {
        Map<String, Integer> countriesMap = new HashMap<>();
        List<String> countryList = Arrays.asList(codes);
        // Each code maps to its array index, so [USA, CAN] gives USA to 0 and CAN to 1; a repeated
        // code keeps its last index.
        for (int i = 0; i < countryList.size(); i++) {
            countriesMap.put(countryList.get(i), i);
        }
        return countriesMap;
    }
}
