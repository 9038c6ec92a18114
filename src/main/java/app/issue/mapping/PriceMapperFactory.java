package app.issue.mapping;

import d.c.b_2;

public final class PriceMapperFactory implements b_2<PriceMapper> {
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
