// Stand-in for Promon Shield's ReplaceStaticCall annotation (Promon Shield, a commercial tool, is
// not served here): it names the static call that a shielded build replaces with the marked method.
package no.promon.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ReplaceStaticCall {
    String value();
}
