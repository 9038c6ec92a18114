/*
 * Dagger factory for PriceMapper, which has no dependencies, so one shared factory instance serves
 * every caller while each get or static call returns a new PriceMapper.
 */
package app.issue.mapping;

import dagger.internal.Factory;

public final class PriceMapperFactory implements Factory<PriceMapper> {
    private static final PriceMapperFactory INSTANCE = new PriceMapperFactory();

    @Override
    public PriceMapper get() {
        return provideInstance();
    }

    public static PriceMapperFactory create() {
        return INSTANCE;
    }

    public static PriceMapper newPriceMapper() {
        return new PriceMapper();
    }

    public static PriceMapper provideInstance() {
        return new PriceMapper();
    }
}
