package io.github.renvivel.elvis.plugin.el;

import com.sun.tools.javac.code.Type;
import com.sun.tools.javac.model.JavacTypes;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeMaker;

/**
 * Expression converter.
 */
public interface ExpressionConverter {

    /**
     * Converts given expression into a tree expression applied on the parent type.
     *
     * @param expression expression.
     * @param parentType type of the caller variable.
     * @param maker      AST maker.
     * @param types      type utilities for creating tree expressions.
     *
     * @return equivalent parsed expression.
     */
    JCTree.JCExpression convert(final String expression,
                                final Type parentType,
                                final TreeMaker maker,
                                final JavacTypes types);

    /**
     * Validates if expression can be converted based on parent type.
     *
     * @param expression expression to be converted
     * @param type       parent type on which expression is applied.
     *
     * @return {@code true} if the expression can be converted.
     */
    boolean canConvert(final String expression,
                       final Type type);

}
