package database;

import m0.m_2;

/** The notify database's base: Room's database with the copied code's short names (m0.m_2). */
public abstract class BaseDatabase extends m_2 {
}
