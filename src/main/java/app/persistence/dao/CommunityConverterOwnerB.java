package app.persistence.dao;

/** Hands CommunityCursorMapper the CommunityDaoImpl whose serializer it reads the JSON columns with. */
public final class CommunityConverterOwnerB {
    public final CommunityDaoImpl owner;

    public CommunityConverterOwnerB(CommunityDaoImpl owner) {
        this.owner = owner;
    }
}
