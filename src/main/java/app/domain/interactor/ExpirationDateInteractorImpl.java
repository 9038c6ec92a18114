/*
 * Supplies option lists for a credit card expiry picker. Years are requested from the date
 * provider with a size of 20 and turned into strings. Months come from the provider, with the
 * months before the current one removed when the selected year is not later than this year.
 */
package app.domain.interactor;

import app.resources.DateOptionsProvider;

import java.util.Arrays;
import java.util.Calendar;

import rx.Observable;

public class ExpirationDateInteractorImpl implements CreditCardExpirationProvider {
    private static final int EXPIRATION_CREDIT_CARD_YEARS_SIZE = 20;

    private final DateOptionsProvider timeRepository;

    public ExpirationDateInteractorImpl(DateOptionsProvider timeRepository) {
        this.timeRepository = timeRepository;
    }

    private String[] mapExpirationCreditCardYearsToString(Integer[] years) {
        String[] expirationCreditCardYearString = new String[years.length];

        for (int i = 0; i < years.length; i++) {
            expirationCreditCardYearString[i] = String.valueOf(years[i]);
        }

        return expirationCreditCardYearString;
    }

    private String[] removePastMonths(String[] months, int year) {
        String[] availableMonthsForCurrentYear = months;
        final Calendar calendar = Calendar.getInstance();
        final int currentMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so in March currentMonth is 2 and copyOfRange keeps
        // entries from index 2 onward, ten of a twelve-entry array. Every year up to and including
        // the current one gets this trim.
        final boolean isCurrentYear = year <= calendar.get(Calendar.YEAR);
        if (isCurrentYear) {
            availableMonthsForCurrentYear = Arrays.copyOfRange(months, currentMonth, months.length);
        }
        return availableMonthsForCurrentYear;
    }

    @Override
    public Observable<String[]> getExpirationCreditCardMonths(int selectedYear) {
        return timeRepository.getMonthsArray()
                .map(monthsArray -> removePastMonths(monthsArray, selectedYear));
    }

    @Override
    public Observable<String[]> getExpirationCreditCardYears() {
        return timeRepository.getYearsArrayFromNowTo(EXPIRATION_CREDIT_CARD_YEARS_SIZE)
                .map(this::mapExpirationCreditCardYearsToString);
    }

}
