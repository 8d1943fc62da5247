package app.persistence.dao;

/** Hands PageCursorMapper the PageDaoImpl whose serializer it reads the JSON columns with. */
public final class ConverterHolder {
    public final PageDaoImpl typeConverters;

    public ConverterHolder(PageDaoImpl typeConverters) {
        this.typeConverters = typeConverters;
    }
}
