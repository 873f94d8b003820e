// Stand-in for the router's @AutoWired: marks a field that the generated <Target>$$XRouter$$AutoWired class fills.
package com.xuexiang.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoWired {
}
