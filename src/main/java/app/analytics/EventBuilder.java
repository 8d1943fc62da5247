/*
 * Wraps an l0_2 message held in the inherited field m and offers chainable setters, adders and
 * clearers, each of which hands m to a matching static l0_2 method. Every mutator first checks the
 * inherited flag n: when it is set, the mutator calls j(), clears n, and only then reads super.m,
 * so the write goes to whatever m holds after j(). The getters skip that check and read m as it
 * stands, so reading never triggers j() or changes n. Mutators return this, so calls can be
 * chained in any order.
 */
package app.analytics;

import java.util.Collections;
import java.util.List;
import support.ListHelper;

/**
 * The second type argument is this class itself, the self-type pattern that builder bases use for
 * their own type.
 */
public final class EventBuilder extends com.google.android.gms.internal.measurement.m1_2<com.google.android.gms.internal.measurement.l0_2, EventBuilder>
{
    /**
     * Seeds the builder with the message returned by l0_2.A1(), which the base constructor
     * receives.
     */
    public EventBuilder()
    {
        super(com.google.android.gms.internal.measurement.l0_2.A1());
    }

    /**
     * Starts from the same l0_2.A1() message as the no-argument constructor; helper is not read
     * here.
     */
    public EventBuilder(ListHelper helper) {
        super(com.google.android.gms.internal.measurement.l0_2.A1());
    }

    // Reads the message and a static field, then throws unconditionally.
    public final EventBuilder clearDefaults()
    {
        // The n check and the j() call run before the throw, so calling this method still clears n
        // when it was set.
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2 message = this.m;
        int fieldNumber = com.google.android.gms.internal.measurement.l0_2.zza;
        // throw null raises a NullPointerException, so this method never returns and nothing can
        // be chained after it.
        throw null;
    }

    public final EventBuilder setOrigin(String value)
    {
        // When n is true, j() must run and n must be cleared before m is touched. Because n is
        // then false, later mutators on the same builder skip j() until something sets n again.
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        // super.m is read after the j() step rather than cached beforehand, so if j() replaces m,
        // the new message is the one that gets the value.
        com.google.android.gms.internal.measurement.l0_2.M(super.m, value);
        return this;
    }

    public final EventBuilder setTimestamp(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.P(super.m, value);
        return this;
    }

    public final EventBuilder setDurationMillis(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.I(super.m, value);
        return this;
    }

    public final EventBuilder setSequence(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.C0(super.m, value);
        return this;
    }

    /**
     * index picks a position in the message, but no bound check happens here; any range rule lies
     * with l0_2.L.
     */
    public final EventBuilder setParamAt(int index, ItemBuilder item)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        // item.f() is evaluated only now, after the n step, so the item's current state at this
        // call is what gets stored.
        com.google.android.gms.internal.measurement.l0_2.L(super.m, index, item.f());
        return this;
    }

    public final EventBuilder setReferrer(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.g0(super.m, value);
        return this;
    }

    public final EventBuilder setSource(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.s0(super.m, value);
        return this;
    }

    public final EventBuilder setCategory(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.c0(super.m, value);
        return this;
    }

    public final EventBuilder setStartTime(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.P0(super.m, value);
        return this;
    }

    public final EventBuilder setLabel(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.a0(super.m, value);
        return this;
    }

    public final EventBuilder setEnabled(boolean value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.U(super.m, value);
        return this;
    }

    public final EventBuilder setAction(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.I0(super.m, value);
        return this;
    }

    public final EventBuilder clearParams()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        // Takes only the message. Like every clear* method here, it runs the same n/j() step
        // first, so clearing counts as a mutation.
        com.google.android.gms.internal.measurement.l0_2.H0(super.m);
        return this;
    }

    public final EventBuilder setEndTime(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.F0(super.m, value);
        return this;
    }

    public final EventBuilder setMaxDuration(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.D0(super.m, value);
        return this;
    }

    /**
     * Reads m without the n/j() step, so counting never resets n; this count comes from i1(),
     * while getItemCount uses m1().
     */
    public final int getParamCount()
    {
        return super.m.i1();
    }

    public final EventBuilder clearValues()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.i0(super.m);
        return this;
    }

    public final EventBuilder setName(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.S(super.m, value);
        return this;
    }

    public final EventBuilder setFormat(int value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.K(super.m, value);
        return this;
    }

    public final EventBuilder setActive(boolean value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.d0(super.m, value);
        return this;
    }

    public final EventBuilder setOffset(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.B0(super.m, value);
        return this;
    }

    public final EventBuilder setLevel(int value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.L0(super.m, value);
        return this;
    }

    /**
     * index and entry go to l0_2.x0 unchecked. getEntry(index) reads the same position back
     * through B1.
     */
    public final EventBuilder setEntryAt(int index, com.google.android.gms.internal.measurement.p0_2 entry)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.x0(super.m, index, entry);
        return this;
    }

    public final EventBuilder setKey(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.K0(super.m, value);
        return this;
    }

    /**
     * No bound check is made here; an out-of-range index is handled, or rejected, by B1 itself.
     */
    public final com.google.android.gms.internal.measurement.p0_2 getEntry(int index)
    {
        return super.m.B1(index);
    }

    public final String getName()
    {
        return super.m.D1();
    }

    public final String getSource()
    {
        return super.m.y();
    }

    public final String getCategory()
    {
        return super.m.z();
    }

    /**
     * Wraps G() in an unmodifiable view, so add, set or remove on the result throw
     * UnsupportedOperationException. Changes have to go through this builder's mutators, which
     * also keep the n/j() step in force.
     */
    public final List<com.google.android.gms.internal.measurement.g0_2> getItems()
    {
        return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.l0_2) super.m).G());
    }

    /**
     * The same read-only wrapping as getItems, applied to the p0_2 list from H(); the element type
     * matches what addEntry and setEntryAt take.
     */
    public final List<com.google.android.gms.internal.measurement.p0_2> getValues()
    {
        return Collections.unmodifiableList(((com.google.android.gms.internal.measurement.l0_2) super.m).H());
    }

    public final int getItemCount()
    {
        return super.m.m1();
    }

    public final long getTimestamp()
    {
        return super.m.r1();
    }


    /**
     * Returns the long read from v1(); setSequence writes through C0, and clearSequence goes
     * through v0.
     */
    public final long getSequence()
    {
        return super.m.v1();
    }

    public final com.google.android.gms.internal.measurement.g0_2 getItem(int index)
    {
        return super.m.y1(index);
    }

    /**
     * items is handed to l0_2.e0 as it is, with no null or emptiness check and no copy made by
     * this builder. Its elements are e0_2, unlike addAllEntries, which takes g0_2.
     */
    public final EventBuilder addAllItems(Iterable<? extends com.google.android.gms.internal.measurement.e0_2> items)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.e0(super.m, items);
        return this;
    }

    /**
     * Takes g0_2 elements, the same type that getItems and getItem return, so a list read from one
     * builder can be passed here.
     */
    public final EventBuilder addAllEntries(Iterable<? extends com.google.android.gms.internal.measurement.g0_2> entries)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.u0(super.m, entries);
        return this;
    }

    /**
     * codes is passed whole to l0_2.N; an empty Iterable reaches it too, since no check is made
     * here.
     */
    public final EventBuilder addAllCodes(Iterable<? extends Integer> codes)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.N(super.m, codes);
        return this;
    }

    /**
     * item.f() is evaluated at call time, so later changes to item after this call are not part of
     * this argument.
     */
    public final EventBuilder addParam(ItemBuilder item)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.O(super.m, item.f());
        return this;
    }

    /**
     * Calls the same l0_2.y0 as addEntry, passing option.f() where addEntry passes an explicit
     * p0_2.
     */
    public final EventBuilder addParamFrom(OptionBuilder option)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.y0(super.m, option.f());
        return this;
    }

    public final EventBuilder addEntry(com.google.android.gms.internal.measurement.p0_2 entry)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        // By contrast with setEntryAt, which goes through x0 with an index, this call gives no
        // position and goes through y0.
        com.google.android.gms.internal.measurement.l0_2.y0(super.m, entry);
        return this;
    }

    public final EventBuilder setTag(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.N0(super.m, value);
        return this;
    }

    /**
     * Clearers and setters for the same-sounding field use different statics, here X for the clear
     * and P0 for setStartTime. Check the l0_2 method, not the builder name, when tracing which
     * field changes.
     */
    public final EventBuilder clearStartTime()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.X(super.m);
        return this;
    }

    public final EventBuilder clearFlags()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.f0(super.m);
        return this;
    }

    public final EventBuilder setPath(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.W(super.m, value);
        return this;
    }

    public final EventBuilder clearItems()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.J(super.m);
        return this;
    }

    public final EventBuilder setHost(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.M0(super.m, value);
        return this;
    }

    public final EventBuilder clearSequence()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.v0(super.m);
        return this;
    }

    public final EventBuilder setPrefix(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.O0(super.m, value);
        return this;
    }

    public final EventBuilder clearName()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.b0(super.m);
        return this;
    }

    /**
     * The int is passed through unchanged; no range is enforced here, so any limit on allowed
     * modes lies with l0_2.h0.
     */
    public final EventBuilder setMode(int value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.h0(super.m, value);
        return this;
    }

    public final EventBuilder clearTag()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.V(super.m);
        return this;
    }

    public final EventBuilder clearLabel()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.G0(super.m);
        return this;
    }

    public final EventBuilder setPriority(int value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.Z(super.m, value);
        return this;
    }

    public final EventBuilder clearAction()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.E0(super.m);
        return this;
    }

    public final EventBuilder setLatency(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.Q(super.m, value);
        return this;
    }

    /**
     * Goes through T, while setTimestamp writes through P and getTimestamp reads r1.
     */
    public final EventBuilder clearTimestamp()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.T(super.m);
        return this;
    }

    public final EventBuilder setBytes(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.k0(super.m, value);
        return this;
    }

    public final EventBuilder setTitle(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.t0(super.m, value);
        return this;
    }

    public final EventBuilder clearOrigin()
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.j0(super.m);
        return this;
    }

    /**
     * setDuration (Y) and setDurationMillis (I) reach different l0_2 statics, so the two are not
     * interchangeable even though both take a long.
     */
    public final EventBuilder setDuration(long value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.Y(super.m, value);
        return this;
    }

    public final EventBuilder setSize(int value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.w0(super.m, value);
        return this;
    }

    public final EventBuilder setUrl(String value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        com.google.android.gms.internal.measurement.l0_2.J0(super.m, value);
        return this;
    }

    public final EventBuilder setCode(int value)
    {
        if (this.n)
        {
            super.j();
            this.n = false;
        }
        // Like every mutator, this returns this, so a chain such as setName(...).setCode(...)
        // keeps building the same message.
        com.google.android.gms.internal.measurement.l0_2.z0(super.m, value);
        return this;
    }
}
