package app.di;

import java.util.HashSet;

public final class SetStoreBuilderKt {
    /**
     * Adds beanDefinition to set and passes beanDefinition2 to h, then returns the qualifier built
     * from str.
     */
    public static kk.b_2 register(HashSet set, fk.a_2 beanDefinition, fk.a_2 beanDefinition2, String str) {
        sd.d_2.d(set, beanDefinition);
        x8.k5_2.h(beanDefinition2);
        return x8.k5_2.d(str);
    }
}
