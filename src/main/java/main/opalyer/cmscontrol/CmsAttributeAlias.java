package main.opalyer.cmscontrol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the CMS channel XML attribute a control field is read from, or on a control class the XML
 * element the class stands for. HashMap2Object reads it at run time: a class carrying it has its
 * public fields filled by matching each attribute name against the fields' aliases.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface CmsAttributeAlias {
    String value();
}
