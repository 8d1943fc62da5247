package app.persistence.dao;

/** Hands BlogArticleCursorMapper the NewsDaoImpl whose serializer it reads the JSON columns with. */
public final class ArticleConverters {
    public final NewsDaoImpl owner;

    public ArticleConverters(NewsDaoImpl owner) {
        this.owner = owner;
    }
}
