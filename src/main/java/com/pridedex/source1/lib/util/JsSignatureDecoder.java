/*
 * Evaluates a player script in a Rhino scope, then calls one of its functions on a signature
 * string and returns the result as text. The Context entered at the start is exited in finally on
 * every path. Any error comes back wrapped in a single Exception.
 */
package com.pridedex.source1.lib.util;

import java.util.Objects;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Script;

/**
 * Runs a signature deobfuscation function from a player script with Rhino.
 */

public abstract class JsSignatureDecoder {

    public static String runSignatureScript(String script, String scriptName,
                                            String functionName, String cipherSignature) throws Exception {

        Context rhino = Context.enter();
        // Level -1 makes Rhino run the script in interpreted mode.
        rhino.setOptimizationLevel(-1);

        try {
            // Standard JavaScript objects are set up without access to Java packages.
            IdScriptableObject scope = (IdScriptableObject) rhino.initSafeStandardObjects();
            Script compiledCode = (Script) rhino.compileString(script, scriptName, 1, null);
            if (compiledCode != null) compiledCode.exec(rhino, scope);

            Object[] args = new Object[]
                    {
                            cipherSignature,
                    };

            // If the name is not defined, or is not a function, the cast fails and the catch wraps
            // the error.
            final Function deobfuscateCiphSigFn = (Function) scope.get(functionName, scope);

            Object runResult = deobfuscateCiphSigFn.call(rhino, scope, scope, args);

            // A null result becomes "".
            return Objects.toString(runResult, "");
        } catch (Exception e) {
            throw new Exception("Could not get deobfuscate signature", e);
        } finally {
            Context.exit();
        }
    }
}
