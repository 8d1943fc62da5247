package app.persistence.dao;

import app.chat.storage.ModelSerializer;
import app.model.Sender;
import app.viewmodel.callbacks.r_2;
import app.viewmodel.callbacks.s_2;
import app.viewmodel.callbacks.z_2;
import h1.f_2;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Persists Sender rows in the `sender` table. Each write runs its adapter between i() and j(). n()
 * is reached only when the adapter call returns normally.
 */
public final class SenderDao_Impl extends ChatDao {
    public final z_2 database;
    public final ModelSerializer modelSerializer = new ModelSerializer();
    public final s_2<Sender> insertionAdapter;
    public final r_2<Sender> updateAdapter;

    public SenderDao_Impl(z_2 roomDatabase) {
        this.database = roomDatabase;
        new AtomicBoolean(false);
        this.insertionAdapter = new s_2<Sender>(roomDatabase) {
            @Override
            public String b() {
                // OR IGNORE means a row whose key already exists is skipped and left unchanged,
                // not overwritten. Use update or upsertAll to change existing senders.
                return "INSERT OR IGNORE INTO `sender` (`id`,`slug`,`created`,`modified`,`displayName`,`displayNameInitials`,`color`,`senderIsPublic`,`imageUrls`,`typeName`,`externalWorkspaceMember`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 statement, Sender presentCall) {
                Sender call = presentCall;
                String id = call.id;
                if (id == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, id);
                }
                String slug = call.slug;
                if (slug == null) {
                    statement.Q(2);
                } else {
                    statement.F(2, slug);
                }
                // Timestamps are bound as raw long values with no conversion.
                statement.E0(3, call.created);
                statement.E0(4, call.modified);
                String displayName = call.displayName;
                if (displayName == null) {
                    statement.Q(5);
                } else {
                    statement.F(5, displayName);
                }
                String displayNameInitials = call.displayNameInitials;
                if (displayNameInitials == null) {
                    statement.Q(6);
                } else {
                    statement.F(6, displayNameInitials);
                }
                String color = call.color;
                if (color == null) {
                    statement.Q(7);
                } else {
                    statement.F(7, color);
                }
                // The primitive flag is stored as 1 for true and 0 for false, so it is never null.
                statement.E0(8, (long) (call.senderIsPublic ? 1 : 0));
                // imageUrls has no null branch here. It is always bound as the serializer's string
                // form.
                statement.F(9, SenderDao_Impl.this.modelSerializer.serializeImageUrls(call.imageUrls));
                String typeName = call.typeName;
                if (typeName == null) {
                    statement.Q(10);
                } else {
                    statement.F(10, typeName);
                }
                // The Boolean is kept three-valued: null stays null, TRUE becomes 1 and FALSE
                // becomes 0.
                Integer valueOf = call.externalWorkspaceMember == null ? null : Integer.valueOf(call.externalWorkspaceMember.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.Q(11);
                } else {
                    statement.E0(11, (long) valueOf.intValue());
                }
            }
        };
        this.updateAdapter = new r_2<Sender>(roomDatabase) {
            @Override
            public String b() {
                // The row is matched by its current id, and that same id is also written back into
                // `id`. A Sender with a changed id therefore matches no row. OR ABORT makes a
                // constraint conflict fail the statement instead of skipping it.
                return "UPDATE OR ABORT `sender` SET `id` = ?,`slug` = ?,`created` = ?,`modified` = ?,`displayName` = ?,`displayNameInitials` = ?,`color` = ?,`senderIsPublic` = ?,`imageUrls` = ?,`typeName` = ?,`externalWorkspaceMember` = ? WHERE `id` = ?";
            }

            @Override
            public void d(f_2 statement, Sender presentCall) {
                Sender call = presentCall;
                String id = call.id;
                if (id == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, id);
                }
                String slug = call.slug;
                if (slug == null) {
                    statement.Q(2);
                } else {
                    statement.F(2, slug);
                }
                statement.E0(3, call.created);
                statement.E0(4, call.modified);
                String displayName = call.displayName;
                if (displayName == null) {
                    statement.Q(5);
                } else {
                    statement.F(5, displayName);
                }
                String displayNameInitials = call.displayNameInitials;
                if (displayNameInitials == null) {
                    statement.Q(6);
                } else {
                    statement.F(6, displayNameInitials);
                }
                String color = call.color;
                if (color == null) {
                    statement.Q(7);
                } else {
                    statement.F(7, color);
                }
                statement.E0(8, (long) (call.senderIsPublic ? 1 : 0));
                statement.F(9, SenderDao_Impl.this.modelSerializer.serializeImageUrls(call.imageUrls));
                String typeName = call.typeName;
                if (typeName == null) {
                    statement.Q(10);
                } else {
                    statement.F(10, typeName);
                }
                Integer valueOf = call.externalWorkspaceMember == null ? null : Integer.valueOf(call.externalWorkspaceMember.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.Q(11);
                } else {
                    statement.E0(11, (long) valueOf.intValue());
                }
                // WHERE clause key
                String whereId = call.id;
                // A null id binds position 12 through Q. The WHERE comparison against it then
                // matches no row, so nothing is updated.
                if (whereId == null) {
                    statement.Q(12);
                } else {
                    statement.F(12, whereId);
                }
            }
        };
    }

    /**
     * Returns the value produced by the insertion adapter for this one Sender.
     */
    @Override
    public long insertAndReturnId(Object s) {
        Sender call = (Sender) s;
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            long i = this.insertionAdapter.f(call);
            this.database.n();
            return i;
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends Sender> wComponents) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            List<Long> insertAndReturnIdsList = this.insertionAdapter.g(wComponents);
            this.database.n();
            return insertAndReturnIdsList;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void update(Object s) {
        Sender call = (Sender) s;
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.updateAdapter.e(call);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void updateAll(List<? extends Sender> wComponents) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.updateAdapter.f(wComponents);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<Sender> upsertAll(List<? extends Sender> list) {
        // Unlike the other writes, this path does not call b() before a().
        this.database.a();
        this.database.i();
        try {
            super.upsertAll(list);
            this.database.n();
            return (List<Sender>) list;
        } finally {
            this.database.j();
        }
    }
}
