package app.persistence.dao;

import android.database.Cursor;

import app.model.TranslationsEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores one custom translation text per id in custom_translations.
 */
public final class CustomTranslationDao extends CustomTranslationDaoBase {
    public final d1.z_2 database;

    public final d1.s_2<TranslationsEntity> insertionAdapter;

    public final d1.r_2<TranslationsEntity> updateAdapter;

    public CustomTranslationDao(d1.z_2 roomDatabase) {

        database = roomDatabase;
        insertionAdapter = new d1.s_2<TranslationsEntity>(roomDatabase) {
            @Override
            public String b() {
                // OR IGNORE means that inserting an existing id leaves the stored translation
                // unchanged; changing it needs update or upsertAll.
                return "INSERT OR IGNORE INTO `custom_translations` (`id`,`customTranslation`) VALUES (?,?)";
            }

            @Override
            public void d(h1.f_2 statement, TranslationsEntity entity) {
                if (entity.id == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, entity.id);
                }
                if (entity.customTranslation == null) {
                    statement.Q(2);
                } else {
                    statement.F(2, entity.customTranslation);
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new d1.r_2<TranslationsEntity>(roomDatabase) {
            @Override
            public String b() {
                // Placeholder 3 repeats the id for the WHERE clause, so an update cannot move a
                // row to a different id.
                return "UPDATE OR ABORT `custom_translations` SET `id` = ?,`customTranslation` = ? WHERE `id` = ?";
            }

            @Override
            public void d(h1.f_2 statement, TranslationsEntity entity) {
                if (entity.id == null) {
                    statement.Q(1);
                } else {
                    statement.F(1, entity.id);
                }
                if (entity.customTranslation == null) {
                    statement.Q(2);
                } else {
                    statement.F(2, entity.customTranslation);
                }
                if (entity.id == null) {
                    statement.Q(3);
                } else {
                    statement.F(3, entity.id);
                }
            }
        };
    }

    @Override
    public long insert(final TranslationsEntity entity) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            long rowId = this.insertionAdapter.f(entity);
            this.database.n();
            return rowId;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void update(final TranslationsEntity entity) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.updateAdapter.e(entity);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<Long> insertAll(final List<? extends TranslationsEntity> entities) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            List<Long> list = this.insertionAdapter.g(entities);
            this.database.n();
            return list;
        } finally {
            this.database.j();
        }
    }

    @Override
    public void updateAll(final List<? extends TranslationsEntity> entities) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            this.updateAdapter.f(entities);
            this.database.n();
        } finally {
            this.database.j();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<TranslationsEntity> upsertAll(final List<? extends TranslationsEntity> entities) {
        // b is not called here, unlike in the other methods; the superclass's upsertAll runs
        // inside this transaction.
        this.database.a();
        this.database.i();
        try {
            super.upsertAll(entities);
            this.database.n();
        } finally {
            this.database.j();
        }
        // Returns the list that was passed in, not rows read back from the table.
        return (List<TranslationsEntity>) entities;
    }

    @Override
    public TranslationsEntity findProfile(final java.lang.String id) {
        // The id is the key, so at most one row is expected; only the first row is read.
        d1.c0_2 query = d1.c0_2.t("SELECT * FROM custom_translations WHERE id = ?", 1);
        if (id == null) {
            query.Q(1);
        } else {
            query.F(1, id);
        }

        this.database.b();
        Cursor cursor = g1.c_2.c(this.database, query, false, null);
        try {
            // These lookups get column indexes by name. The null checks below cover SQL NULL
            // values only.
            int idIndex = g1.b_2.b(cursor, "id");
            int customTranslationIndex = g1.b_2.b(cursor, "customTranslation");
            TranslationsEntity result = null;
            // An empty result gives null, not an empty entity.
            if (cursor.moveToFirst()) {
                String entityId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String customTranslation = cursor.isNull(customTranslationIndex) ? null : cursor.getString(customTranslationIndex);
                TranslationsEntity entity = new TranslationsEntity(entityId, customTranslation);
                result = entity;
            }

            return result;
        } finally {
            cursor.close();
            // The query is released after the cursor is closed, on every path, so it is not reused
            // after this call.
            query.b0();
        }
    }
}
