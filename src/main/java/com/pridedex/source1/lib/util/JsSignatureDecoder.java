package com.pridedex.source1.lib.util;

import java.util.Objects;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Script;

/**
 * Runs a signature deobfuscation function from a player script with Rhino.
 */

public abstract class JsSignatureDecoder {

    public static String runSignatureScript(String script, String scriptName,
                                            String functionName, String cipherSignature) throws Exception {

        Context rhino = Context.o(ContextFactory.a);
        rhino.p = true;

        try {
            IdScriptableObject scope = rhino.q0();
            Script compiledCode = (Script) rhino.a(null, script, scriptName, 1, null, false, null, null, null);
            if (compiledCode != null) compiledCode.exec(rhino, scope);

            Object[] args = new Object[]
                    {
                            cipherSignature,
                    };

            final Function deobfuscateCiphSigFn = (Function) scope.get(functionName, scope);

            Object runResult = deobfuscateCiphSigFn.call(rhino, scope, scope, args);

            return Objects.toString(runResult, "");
        } catch (Exception e) {
            throw new Exception("Could not get deobfuscate signature", e);
        } finally {
            Context.p();
        }
    }
}
