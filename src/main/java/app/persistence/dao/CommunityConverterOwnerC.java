package app.persistence.dao;

/** Hands CommunityCursorMapperAlt the CommunityDaoImpl whose serializer it reads the JSON columns with. */
public final class CommunityConverterOwnerC {
    public final CommunityDaoImpl owner;

    public CommunityConverterOwnerC(CommunityDaoImpl owner) {
        this.owner = owner;
    }
}
