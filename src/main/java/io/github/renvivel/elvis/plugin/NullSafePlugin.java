/*
 * Makes a variable annotated NullSafe get null instead of throwing when a receiver in its
 * initializer chain is null. After each parse, the plug-in scans the compilation unit and, for
 * each matching declaration, wraps the initializer in a conditional built from null checks on its
 * receivers.
 */
package io.github.renvivel.elvis.plugin;

import com.sun.source.util.JavacTask;
import com.sun.source.util.Plugin;
import com.sun.source.util.TaskEvent;
import com.sun.source.util.TaskListener;
import com.sun.tools.javac.api.BasicJavacTask;
import com.sun.tools.javac.code.TypeTag;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeCopier;
import com.sun.tools.javac.tree.TreeInfo;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.tree.TreeScanner;
import io.github.renvivel.elvis.annotation.NullSafe;
import io.github.renvivel.elvis.plugin.ast.vistors.TreeVisitor;

/**
 * Javac plug-in. Guards the initializer of each {@link NullSafe} local variable so that it
 * gives {@code null} when a caller in its chain is null.
 */
public class NullSafePlugin extends TreeScanner
        implements Plugin, TaskListener, TreeVisitor<JCTree.JCVariableDecl> {

    /**
     * AST maker.
     */
    private TreeMaker maker;

    @Override
    public String getName() {
        return "NullSafe";
    }

    @Override
    public void init(final JavacTask task, final String... args) {
        // The maker comes from this task's compiler context and is shared by every rewrite, so
        // init must run before any scan.
        maker = TreeMaker.instance(((BasicJavacTask) task).getContext());
        task.addTaskListener(this);
    }

    @Override
    public void finished(final TaskEvent event) {
        // Rewriting right after parsing changes the trees before attribution and type checking see
        // them.
        if (event.getKind() == TaskEvent.Kind.PARSE) {
            scan((JCTree) event.getCompilationUnit());
        }
    }

    @Override
    public void visitVarDef(final JCTree.JCVariableDecl tree) {
        // Children are scanned first, so declarations nested in the initializer are rewritten
        // before this one wraps it.
        super.visitVarDef(tree);
        handle(tree);
    }

    @Override
    public void handle(final JCTree.JCVariableDecl parent) {
        // The annotation is matched by simple name only, since no symbols are resolved yet.
        if (parent.init == null || parent.mods.annotations.stream().noneMatch(annotation ->
                TreeInfo.name(annotation.annotationType).contentEquals(NullSafe.class.getSimpleName()))) {
            return;
        }
        JCTree.JCExpression condition = null;
        JCTree.JCExpression caller = parent.init;
        // For map.get(k).trim() the loop steps to map.get(k), then to map, giving map != null &&
        // map.get(k) != null. Outer receivers come first, so && stops before a deeper one is
        // evaluated.
        while (true) {
            if (caller instanceof JCTree.JCMethodInvocation) {
                caller = ((JCTree.JCMethodInvocation) caller).meth;
            }
            if (!(caller instanceof JCTree.JCFieldAccess)) {
                break;
            }
            caller = ((JCTree.JCFieldAccess) caller).selected;
            final JCTree.JCExpression notNull = maker.Binary(JCTree.Tag.NE,
                    new TreeCopier<Void>(maker).copy(caller), maker.Literal(TypeTag.BOT, null));
            condition = condition == null ? notNull : maker.Binary(JCTree.Tag.AND, notNull, condition);
        }
        if (condition != null) {
            // The result is condition ? original : null, and it is built only when at least one
            // field access was found.
            parent.init = maker.Conditional(condition, parent.init, maker.Literal(TypeTag.BOT, null));
        }
    }
}
