// Plain stand-in for Brigadier's LiteralCommandNode, not Brigadier.
package com.mojang.brigadier.tree;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

public class LiteralCommandNode<S> {
    private final Map<String, LiteralCommandNode<S>> children = new HashMap<>();
    private final String literal;
    private final Predicate<S> requirement;
    private final Command<S> command;

    public LiteralCommandNode(String literal, Predicate<S> requirement, Command<S> command) {
        this.literal = literal;
        this.requirement = requirement;
        this.command = command;
    }

    public String getLiteral() { return literal; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public LiteralCommandNode<S> getChild(String name) { return children.get(name); }
    /**
     * A child with the same literal replaces the old one, where Brigadier merges the two nodes
     * instead.
     */
    public void addChild(LiteralCommandNode<S> node) { children.put(node.getLiteral(), node); }
}
