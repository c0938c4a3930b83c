package io.github.renvivel.elvis.plugin.ast.vistors;

import com.sun.tools.javac.tree.JCTree;

/**
 * Tree Visitor. Visits parsed AST and make changes of it.
 *
 * @param <T> type of Tree node.
 */
public interface TreeVisitor<T extends JCTree> {
    /**
     * Handles current node.
     *
     * @param parent tree node.
     */
    void handle(final T parent);
}
