/*
 * Checks at runtime that an object is a Kotlin function of a requested arity, returning it
 * unchanged or throwing a ClassCastException that names kotlin.jvm.functions.Function with the
 * arity joined on. The object's arity comes from FunctionArity.getArity() when it implements that
 * interface. Otherwise it comes from the first of Function0 through Function22 it implements,
 * tested in ascending order.
 */
package com.garmeria.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;

public class FunctionCasts {
    
    public static Object castToFunction(Object functionObject, int arity) {
        // Starts true only for null, so null is always returned as is, whatever arity is asked
        // for.
        boolean isFunction = functionObject == null;
        
        int arity2;
        // FunctionArity is tested first, so its reported arity overrides any FunctionN interface
        // the same object also implements.
        if (functionObject instanceof FunctionArity) {
            arity2 = ((FunctionArity)functionObject).getArity();
        } else if (functionObject instanceof Function0) {
            arity2 = 0;
        } else if (functionObject instanceof Function1) {
            arity2 = 1;
        } else if (functionObject instanceof Function2) {
            arity2 = 2;
        } else if (functionObject instanceof Function3) {
            arity2 = 3;
        } else if (functionObject instanceof Function4) {
            arity2 = 4;
        } else if (functionObject instanceof Function5) {
            arity2 = 5;
        } else if (functionObject instanceof Function6) {
            arity2 = 6;
        } else if (functionObject instanceof Function7) {
            arity2 = 7;
        } else if (functionObject instanceof Function8) {
            arity2 = 8;
        } else if (functionObject instanceof Function9) {
            arity2 = 9;
        } else if (functionObject instanceof Function10) {
            arity2 = 10;
        } else if (functionObject instanceof Function11) {
            arity2 = 11;
        } else if (functionObject instanceof Function12) {
            arity2 = 12;
        } else if (functionObject instanceof Function13) {
            arity2 = 13;
        } else if (functionObject instanceof Function14) {
            arity2 = 14;
        } else if (functionObject instanceof Function15) {
            arity2 = 15;
        } else if (functionObject instanceof Function16) {
            arity2 = 16;
        } else if (functionObject instanceof Function17) {
            arity2 = 17;
        } else if (functionObject instanceof Function18) {
            arity2 = 18;
        } else if (functionObject instanceof Function19) {
            arity2 = 19;
        } else if (functionObject instanceof Function20) {
            arity2 = 20;
        } else if (functionObject instanceof Function21) {
            arity2 = 21;
        } else if (functionObject instanceof Function22) {
            arity2 = 22;
        } else {
            // An object that is none of these gets -1, which matches no requested arity of 0 or
            // more and so leads to the exception.
            arity2 = -1;
        }
        
        // Example: a Function2 checked with arity 2 is returned, while the same object checked
        // with arity 3 falls through to the throw.
        if(arity2 == arity){
            isFunction = true;
        }

        if (isFunction) {
            return functionObject;
        } else {
            String superClassName = "kotlin.jvm.functions.Function";
            String str = DrawableFactory.concatInt(superClassName, arity);
            
            // functionObject cannot be null here, because null made isFunction true, so getClass()
            // cannot throw a NullPointerException.
            String message =
                    DrawableFactory.concatThree(functionObject.getClass().getName(), " cannot be cast to ",
                                    str);
            ClassCastException classCastException = new ClassCastException(message);
            // The exception's stack trace is passed to CheckUtils.filterStackTrace together with
            // this class's name before it is thrown.
            CheckUtils.filterStackTrace(classCastException, FunctionCasts.class.getName());
            
            throw classCastException;
        }
    }
}
