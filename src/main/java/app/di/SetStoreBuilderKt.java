package app.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

public final class SetStoreBuilderKt {
    /**
     * Adds beanDefinition to the module as a factory (beanDefinition2 is the view model definition,
     * which Koin 3.1 registers as a plain factory), then returns the qualifier built from str.
     */
    public static StringQualifier register(Module module, BeanDefinition beanDefinition, BeanDefinition beanDefinition2, String str) {
        module.saveMapping(BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), beanDefinition.getQualifier(), beanDefinition.getScopeQualifier()), new FactoryInstanceFactory(beanDefinition), false);
        return QualifierKt.named(str);
    }
}
