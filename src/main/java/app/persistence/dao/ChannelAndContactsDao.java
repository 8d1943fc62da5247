package app.persistence.dao;

import androidx.paging.DataSource;

import app.chat.storage.TypeConverters;
import app.model.ChannelMemberItem;

/**
 * Holds the factory type of ChannelDaoImpl's paged channel members: ChannelContactMapper reaches
 * the converters of the DAO that made the factory through this$0.
 */
public final class ChannelAndContactsDao {
    private ChannelAndContactsDao() {
    }

    /** The converters of the DAO that made a DefaultImpls factory. */
    public static final class Owner {
        public final TypeConverters converters;

        public Owner(TypeConverters converters) {
            this.converters = converters;
        }
    }

    /** A channel-member data source factory that keeps its DAO's converters for the mapper. */
    public abstract static class DefaultImpls extends DataSource.Factory<Integer, ChannelMemberItem> {
        public final Owner this$0;

        protected DefaultImpls(ChannelDaoImpl dao) {
            this.this$0 = new Owner(dao.converter);
        }
    }
}
