// Stand-in for Brigadier: CommandExceptionType (the kind of a command syntax error).
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
