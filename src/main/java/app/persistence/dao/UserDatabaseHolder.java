package app.persistence.dao;

import app.chat.storage.ModelSerializer;

/**
 * Hands NewColleagueContactPagingSource the serializer of the DAO that made it, for the
 * customProperties column.
 */
public final class UserDatabaseHolder {
    public final Owner owner;

    public UserDatabaseHolder(NewColleagueDao dao) {
        this.owner = new Owner(dao.modelSerializer);
    }

    /** The converters the paged contact rows are read with. */
    public static final class Owner {
        public final ModelSerializer converters;

        public Owner(ModelSerializer converters) {
            this.converters = converters;
        }
    }
}
